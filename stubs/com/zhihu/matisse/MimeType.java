// Stand-in for Matisse's MimeType (com.zhihu.matisse): the image type the host's picker is asked for.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE("image/*");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
