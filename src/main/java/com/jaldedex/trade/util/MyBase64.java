/*
 * Converts between binary data and Base64 text. Bitmaps and files are encoded through Android's
 * Base64 class, while decode and encode form a separate table-driven codec over char arrays.
 * decode reads groups of four characters as six-bit values and writes up to three bytes per group,
 * stopping at the first padding. encode packs three bytes into a 24-bit buffer and emits four
 * characters from the alphabet table, padding the tail with '='. saveFile writes a bitmap as a PNG
 * file in the directory given by AppUtils.getImageListTmpDir().
 */
package com.jaldedex.trade.util;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.module.common.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyBase64 {

    /**
     * Compresses the bitmap to PNG in memory and encodes the bytes with the DEFAULT flag, which
     * wraps lines; PNG is lossless, so the quality argument 10 does not change the output, and an
     * IOException gives null.
     */
    public static String Bitmap2StrByBase64(Bitmap bit){
        try {
            ByteArrayOutputStream bos=new ByteArrayOutputStream();
            bit.compress(Bitmap.CompressFormat.PNG, 10, bos);
            bos.flush();
            bos.close();
            byte[] bytes=bos.toByteArray();
            Log.v("bytes",bytes.length+"");
            return Base64.encodeToString(bytes,Base64.DEFAULT);
        } catch (IOException e) {
            return null;
        }
    }


    /*
     Table to convert digit values 0-63 to characters.
     Note:  The Upper and lower case of the letters are distinct values.
    */
    static final char[]
            alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /*
     Returns an array of unsigned bytes containing
     the decoded form.  Whitespace is skipped, other illegal chars throw.
    */

    public static byte[] decode(char[] in)
            throws IOException {
        byte a1, a2, a3, a4;
        /* we cannot know if last few bytes have padding
           or not until we reach the end                */
        byte[] buffer = new byte[4];
        // Sized to the input length, an upper bound because four characters never yield more than
        // three bytes; the unused tail is trimmed at the end.
        byte[] out = new byte[in.length];
        int outCursor = 0;
        int bytesRead = 0;

        for (int i = 0; i < in.length; i++) {
            char ch = in[i];
            // Line feed, carriage return, space and tab are skipped and do not count toward a
            // group.
            if (ch == 0x0A || ch == 0x0D || ch == 0x20 || ch == 0x09)
                continue;
            // Each letter or digit maps to its six-bit index: 'A'..'Z' to 0..25, 'a'..'z' to
            // 26..51 and '0'..'9' to 52..61, so 'c' gives 2 + 26 = 28; '=' is stored as 64,
            // outside that range, so the group checks can tell padding from data.
            if ((ch >= 'A') && (ch <= 'Z'))
                // try to make fast & obvious leap from char to 6 bits
                buffer[bytesRead++] = (byte) (ch - 'A');
            else if ((ch >= 'a') && (ch <= 'z'))
                buffer[bytesRead++] = (byte) (ch - 'a' + 26);
            else if ((ch >= '0') && (ch <= '9'))
                buffer[bytesRead++] = (byte) (ch - '0' + 52);

            else if (ch == '+')
                buffer[bytesRead++] = (byte) 62;

            else if (ch == '/')
                buffer[bytesRead++] = (byte) 63;

            else if (ch == '=')
                // rest will just be padding
                buffer[bytesRead++] = (byte) 64;

            else
                throw new IOException("Illegal char in base64 code.");

            // A group is decoded only once four counted characters are collected, so characters in
            // an incomplete final group produce no output and raise no error.
            if (bytesRead == 4) {
                // got a full 4 bytes
                bytesRead = 0;
                a1 = buffer[0];
                // Padding in the first position ends decoding with nothing taken from this group.
                if (a1 == 64) {
                    break;
                }
                a2 = buffer[1];
                if (a2 == 64)
                    throw new IOException("Unexpected '=' in base64 code.");
                a3 = buffer[2];
                if (a3 == 64) {
                    // only one byte encoded
                    out[outCursor++] = (byte) (((a1 & 0x3F) << 6 | (a2 & 0x3F)) >> 4);
                    break;
                }
                a4 = buffer[3];
                if (a4 == 64) {
                    // Eighteen bits hold two bytes plus two fill bits, so accum >> 10 gives the
                    // first byte and accum >> 2, cut to eight bits by the cast, gives the second.
                    int accum = (a1 & 0x3F) << 12
                            | (a2 & 0x3F) << 6
                            | (a3 & 0x3F);
                    // only two bytes encoded
                    out[outCursor++] = (byte) (accum >> 10);
                    out[outCursor++] = (byte) (accum >> 2);
                    // Every padded group ends the loop, so any characters after padding are
                    // ignored.
                    break;
                }
                // full three bytes encoded
                int accum = (a1 & 0x3F) << 18
                        | (a2 & 0x3F) << 12
                        | (a3 & 0x3F) << 6
                        | (a4 & 0x3F);
                // The byte casts keep only the low eight bits of each shift; for "TWFu", 19, 22, 5
                // and 46 give accum 0x4D616E, the bytes 'M', 'a' and 'n'.
                out[outCursor++] = (byte) (accum >> 16);
                out[outCursor++] = (byte) (accum >> 8);
                out[outCursor++] = (byte) accum;
            }
        }

        // return only the bytes actually decoded
        byte[] temp = new byte[outCursor];
        System.arraycopy(out, 0, temp, 0, outCursor);

        return temp;
    }

    /*
     Translates a byte array into Base64 chars, working on 3 bytes at a time.
    */
    public static char[] encode(byte[] in) {
        // bufferShift counts how many bytes of the current group are packed, and buffer holds them
        // as a 24-bit value with the first byte highest.
        int bufferShift = 0;
        int buffer = 0;
        CharArrayWriter out = new CharArrayWriter(in.length * 4 / 3);
        for (int i = 0; i < in.length; i++) {
            // The & 0xff turns a signed byte into 0..255 so that negative bytes do not set high
            // bits; the plain assignment for the first byte also clears bits left from the
            // previous group.
            if (bufferShift == 0)
                buffer = (in[i] & 0xff) << 16;
            else if (bufferShift == 1)
                buffer |= (in[i] & 0xff) << 8;
            else
                buffer |= (in[i] & 0xff);
            bufferShift++;
            if (bufferShift == 3) {
                // got 3 bytes, flush the buffer
                out.write(alphabet[buffer >> 18]);
                out.write(alphabet[(buffer >> 12) & 0x3f]);
                out.write(alphabet[(buffer >> 6) & 0x3f]);
                out.write(alphabet[buffer & 0x3f]);
                bufferShift = 0;
            }
        }
        // With one byte left, 'A' (65) gives buffer 65 << 16, whose top six bits and next six bits
        // are both 16, so the output is "QQ==".
        if (bufferShift == 1) {
            // only using one byte of 3
            out.write(alphabet[buffer >> 18]);
            out.write(alphabet[(buffer >> 12) & 0x3f]);
            out.write('=');
            out.write('=');
        }
        // Two leftover bytes fill eighteen bits, written as three characters and one '='.
        if (bufferShift == 2) {
            // only using two of three
            out.write(alphabet[buffer >> 18]);
            out.write(alphabet[(buffer >> 12) & 0x3f]);
            out.write(alphabet[(buffer >> 6) & 0x3f]);
            out.write('=');
        }
        return out.toCharArray();
    }

    /**
     * Reads the file with one read into a buffer sized by available() and encodes the number of
     * bytes that read returned; a null file, a missing file or an IOException gives null, and the
     * stream is closed in finally whenever it was opened.
     */
    public static String fileToBase64(File file) {
        if(file == null){
            return null;
        }
        FileInputStream inputFile = null;
        try {
            inputFile = new FileInputStream(file);
            byte[] buffer = new byte[inputFile.available()];
            int length = inputFile.read(buffer);
            return android.util.Base64.encodeToString(buffer, 0, length, android.util.Base64.DEFAULT);
        }  catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }  catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputFile != null) {
                try {
                    inputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes any existing file with that name in the temp image directory, writes the bitmap
     * there as PNG at quality 90 and returns the file; a null bitmap or a caught I/O failure
     * returns null.
     */
    public static File saveFile(Bitmap bm,String fileName) throws IOException {
        if(bm == null){
            return null;
        }
        try {
            File file = new File(AppUtils.getImageListTmpDir(), fileName);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Log.v("bytes",file.length()+"");
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
