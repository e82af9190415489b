/*
 * Tests BaseApi's helpers under Robolectric: getMsg turns its arguments into JSON for the handler
 * and logs named events, and getImageBitmap downloads an image over HTTP. serveImage is shared
 * with WxApiTest, which uses it to feed shareImage a real image.
 */
package com.obnoria.hydrogen.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {
    private final BaseApi baseApi = new BaseApi(Robolectric.buildActivity(Activity.class).setup().get());

    /** Serves a 3x2 PNG on loopback and records each requested path. */
    public static HttpServer serveImage(List<String> requests) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An all-black 3x2 image is encoded as PNG once, so every request gets the same bytes and
        // the sizes can be checked after decoding.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port; callers read it back from getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // Giving the exact length sends a fixed-length body rather than a chunked one.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void getMsgSendsJsonAndLogsOnlyNamedEvents() {
        List<String> replies = new ArrayList<>();
        baseApi.getMsg(Map.of("a", "1"), replies::add);
        baseApi.getMsg("b", "2", replies::add);
        // An empty event name sends the pair alone and logs nothing, as the single log entry below
        // shows.
        baseApi.getMsg("", "none", "c", "3", replies::add);
        baseApi.getMsg("share", "img", "d", "4", replies::add);
        assertEquals(List.of("{\"a\":\"1\"}", "{\"b\":\"2\"}", "{\"c\":\"3\"}", "{\"d\":\"4\"}"), replies);
        // The stub MobclickAgent logs under this tag, so counting its entries counts the events
        // recorded.
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("MobclickAgent");
        assertEquals(1, events.size());
        assertTrue(events.get(0).msg.contains("share"));
    }

    @Test
    public void getImageBitmapDownloadsTheImage() throws IOException {
        List<String> requests = new ArrayList<>();
        HttpServer server = serveImage(requests);
        try {
            Bitmap bitmap = baseApi.getImageBitmap("http://127.0.0.1:" + server.getAddress().getPort() + "/b.png");
            assertEquals(3, bitmap.getWidth());
            assertEquals(2, bitmap.getHeight());
        } finally {
            server.stop(0);
        }
        // A string that is not a URL gives null instead of throwing.
        assertNull(baseApi.getImageBitmap("not a url"));
    }
}
