/*
 * Checks Network.uncompressWithGzip on Base64 text. A gzip stream of a JSON reply must come back
 * as the same JSON. Base64 of plain bytes that are not gzip must give null, with no exception
 * reaching the test.
 */
package com.quaremex.smartlock.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Replies flagged compress_flag carry Base64 of a gzip stream. */
@RunWith(RobolectricTestRunner.class)
public class NetworkGzipTest {

    @Test
    public void gzipReplyIsUnpackedToItsJson() throws Exception {
        String json = "{\"code\":0,\"msg\":\"ok\",\"data\":[1,2,3],\"token\":\"t\"}";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer. Without the try block, toByteArray would
        // hold an incomplete stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(json.getBytes("UTF-8"));
        }
        // NO_WRAP keeps line breaks out of the Base64 text handed to the method.
        assertEquals(json, Network.uncompressWithGzip(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)));
    }

    @Test
    public void aReplyThatIsNotGzipGivesNull() {
        assertNull(Network.uncompressWithGzip(Base64.encodeToString("{\"code\":0}".getBytes(), Base64.NO_WRAP)));
    }
}
