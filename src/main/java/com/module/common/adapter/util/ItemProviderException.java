/*
 * Unchecked exception that is a NullPointerException subtype and carries only a message.
 */
package com.module.common.adapter.util;

public class ItemProviderException extends NullPointerException {
    public ItemProviderException(String msg) {
        super(msg);
    }
}
