/*
 * Exercises NetControllerV171's request paths against the Host test server. These include the get,
 * post and upload builders with string, Gson and download handlers, the legacy requestNet
 * overloads with their listeners and cache file, and failures such as an unreachable port, a body
 * that is not JSON and a cut connection. Before each test a plain Activity is registered with
 * ExitAppUtils so toasts have a screen, and it is removed after. Callbacks append to the shared
 * seen list from other threads. Each test polls Host.waitFor on its size, then checks order,
 * contents and the form the server last got for a path.
 */
package com.ixdator.ninecow.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.bean.BaseParamBean;
import com.ixdator.ninecow.base.bean.BaseResponse;
import com.ixdator.ninecow.base.listener.OnAdapterNetResultListener;
import com.ixdator.ninecow.base.listener.OnNetResultListenerV170;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.GsonResponseHandler;
import com.ixdator.ninecow.base.net.okhttp.IDownloadHandler;
import com.ixdator.ninecow.base.net.okhttp.OkHttpWrapper;
import com.ixdator.ninecow.base.net.okhttp.StringResponseHandler;
import com.ixdator.ninecow.base.reporterror.ExitAppUtils;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/** The network calls no screen makes: GetBuilder, the legacy requestNet and the string and download handlers. */
public class NetTest extends Host {

    /**
     * A copy-on-write list, because OkHttp and main-thread callbacks append while the test thread
     * polls its size and reads it.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private Activity screen;

    /** Toasts are made on the top screen, as in the app: a plain one is shown while these calls run. */
    @Before
    public void showAScreen() {
        // The screen is also kept in a field so closeTheScreen can remove the same instance.
        ExitAppUtils.getInstance().addActivity(screen = Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void closeTheScreen() {
        // Unregistering keeps this test's screen from staying the top screen for the next test.
        ExitAppUtils.getInstance().delActivity(screen);
    }

    @Test
    public void getSendsItsParamsAndAnswersAString() throws Exception {
        // The k value holds &, = and #, which must be encoded for the server to read back the
        // whole value.
        NetControllerV171.get("api/goods/detail").param("goods_id", "1").param("k", "tea & milk=1#2").enqueueStr(new StringResponseHandler() {
            @Override
            public void onSuccess(int status, String responseStr) {
                seen.add(status + " " + responseStr);
            }
        });
        Host.waitFor(() -> !seen.isEmpty());
        // The whole answer is the assertion message, so a failure shows what the server sent;
        // status 200 is prefixed before the JSON, whose code is 1.
        assertTrue(seen.get(0), seen.get(0).startsWith("200 {\"code\":1,") && seen.get(0).contains("玫瑰保湿面霜"));
        Map<String, String> form = SERVER.lastForm("api/goods/detail");
        assertEquals("1", form.get("goods_id"));
        assertEquals("tea & milk=1#2", form.get("k"));
        // The caller never sets timestamp, so the controller must add it to every request.
        assertNotNull(form.get("timestamp"));
        // a builder given its own client sends through it
        OkHttpClient own = new OkHttpClient.Builder().addInterceptor(chain -> {
            seen.add(chain.request().method());
            return chain.proceed(chain.request());
        }).build();
        // syncCall runs on the test thread, and its answer is closed unread because only the
        // method matters.
        NetControllerV171.get("api/goods/detail").withOkHttpClient(own).syncCall().close();
        NetControllerV171.post("api/goods/detail").withOkHttpClient(own).syncCall().close();
        NetControllerV171.upload("api/goods/detail").param("goods_id", "1").withOkHttpClient(own).syncCall().close();
        // Index 0 holds the string answer from the first call, so the three methods sit at 1 to 3;
        // an upload goes out as POST.
        assertEquals(Arrays.asList("GET", "POST", "POST"), seen.subList(1, 4));
    }

    @Test
    public void downloadHandlerSavesTheFile() throws Exception {
        // A local class, so the same handler type serves both the found and the missing picture.
        class Download extends IDownloadHandler {
            @Override
            public void onSuccess(Response response) {
                // a caller saves the body on the OkHttp thread, then reports on the main thread
                File file = new File(FileUtils.getDir(FileUtils.DOWNLOAD), System.currentTimeMillis() + ".jpg");
                // Try-with-resources closes both the body stream and the file, including when
                // copying fails; the loop ends when read returns -1.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } catch (Exception e) {
                    // A failed save reports onFailure and returns, so the main-thread onSuccess is
                    // never posted.
                    onFailure();
                    return;
                }
                // Posting through OkHttpWrapper.mHandler moves the final callback off the OkHttp
                // thread.
                OkHttpWrapper.mHandler.post(() -> onSuccess(response.request().url().toString(), file.getPath()));
            }

            @Override
            public void onSuccess(String url, String filePath) {
                seen.add(filePath);
            }

            @Override
            public void onFailure() {
                seen.add("failed");
            }
        }
        // The builder is given a full URL here, where other calls pass a path relative to the API.
        NetControllerV171.get(SERVER.url() + "img/g1.png").enqueue(new Download());
        Host.waitFor(() -> !seen.isEmpty());
        // Decoding the saved file at 400 px wide shows that the whole image was written.
        assertEquals(400, BitmapFactory.decodeFile(seen.get(0)).getWidth());
        // a missing file: no-network toast and onFailure
        NetControllerV171.get(SERVER.url() + "img/none.png").enqueue(new Download());
        // The first entry is the saved path, so the failure is the second entry.
        Host.waitFor(() -> seen.size() == 2);
        assertEquals("failed", seen.get(1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_wlan_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestNetPostsAndReadsItsCacheFile() throws Exception {
        // Per request, the callbacks run in the order onLoadCache, onNetResult, onNetComplete,
        // which the trace at the end of the test checks.
        OnNetResultListenerV170 listener = new OnNetResultListenerV170() {
            @Override
            public void onLoadCache(Object obj) {
                seen.add("cache " + obj);
            }

            @Override
            public void onNetResult(BaseParamBean bean, int handle) {
                // on the OkHttp thread: the caller keeps the answer as the cache file
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(FileUtils.getDir(FileUtils.CACHE_DATA), "goods_1")))) {
                    String name = bean.getData().getJSONObject("detail").getString("goods_name");
                    out.writeObject(name);
                    seen.add(bean.getCode() + " " + name);
                } catch (Exception e) {
                    seen.add(e.toString());
                }
            }

            @Override
            public void onNetComplete(boolean isCache, int handle) {
                seen.add("complete " + handle);
            }
        };
        NetControllerV171 net = new NetControllerV171();
        String[] keys = {"goods_id"};
        // The 7 is the handle echoed back to onNetComplete, and goods_1 is the cache file name
        // read before the request goes out.
        net.requestNet(true, "api/goods/detail", keys, new String[]{"1"}, listener, true, false, 7, "goods_1");
        // Three entries per request: the cache read, the result and the completion.
        Host.waitFor(() -> seen.size() == 3);
        net.requestNet(true, "api/goods/detail", keys, new String[]{"1"}, listener, true, false, 7, "goods_1");
        Host.waitFor(() -> seen.size() == 6);
        // Trace: the first call finds no file (cache null), then stores and logs the name; the
        // second call reads that name from the cache before the same fresh answer and completion.
        assertEquals("[cache null, 1 玫瑰保湿面霜, complete 7, cache 玫瑰保湿面霜, 1 玫瑰保湿面霜, complete 7]", seen.toString());
        assertEquals("1", SERVER.lastForm("api/goods/detail").get("goods_id"));
    }

    @Test
    public void uploadAndJsonRequestsSendTheirFields() throws Exception {
        // an upload's params go as multipart text parts: the search finds the tea alone
        NetControllerV171.upload("api/page/search").param("type", "1").param("k", "红茶").enqueueStr(new StringResponseHandler() {
            @Override
            public void onSuccess(int status, String responseStr) {
                seen.add(responseStr);
            }
        });
        Host.waitFor(() -> seen.size() == 1);
        assertTrue(seen.get(0), seen.get(0).contains("高山红茶礼盒") && !seen.get(0).contains("玫瑰保湿面霜"));
        // a JSON body: its data names the goods, its token the user
        Host.login("13800000001");
        // mergeJsonParam pairs the keys with the values into the JSON body; goods 4 names the nuts
        // box, and the handle 0 goes unchecked.
        new NetControllerV171().requestNet("api/goods/detail", NetControllerV171.mergeJsonParam(new String[]{"goods_id"}, new String[]{"4"}), new OnNetResultListenerV170() {
            @Override
            public void onLoadCache(Object obj) {
            }

            @Override
            public void onNetResult(BaseParamBean bean, int handle) {
                try {
                    seen.add(bean.getData().getJSONObject("detail").getString("goods_name"));
                } catch (Exception e) {
                    // Without a detail object, the server's message is recorded, so the failing
                    // assertion shows why.
                    seen.add(bean.getMsg());
                }
            }

            @Override
            public void onNetComplete(boolean isCache, int handle) {
            }
        }, 0);
        Host.waitFor(() -> seen.size() == 2);
        assertEquals("每日坚果混合装", seen.get(1));
        assertEquals(PreferenceUtils.getUserID(), SERVER.lastForm("api/goods/detail").get("token"));
    }

    @Test
    public void adapterListenerAndAFailedRequest() throws Exception {
        OnAdapterNetResultListener adapter = new OnAdapterNetResultListener() {
            @Override
            public void onNetResult(BaseParamBean bean, int handle, int position) {
                seen.add(bean.getCode() + " " + handle + " " + position);
            }

            @Override
            public void onNetComplete(int handle, int position) {
                seen.add("complete " + position);
            }
        };
        // The adapter overload echoes handle 3 and position 5 back into both callbacks.
        new NetControllerV171().requestNet(false, "api/goods/detail", new String[]{"goods_id"}, new String[]{"2"}, adapter, 3, 5);
        Host.waitFor(() -> seen.size() == 2);
        // 1 is the answer's code, followed by the handle and the position.
        assertEquals("[1 3 5, complete 5]", seen.toString());
        assertEquals("2", SERVER.lastForm("api/goods/detail").get("goods_id"));
        // nothing listens on port 1: the listener gets code 0 and the no-network text
        OnNetResultListenerV170 failed = new OnNetResultListenerV170() {
            @Override
            public void onLoadCache(Object obj) {
            }

            @Override
            public void onNetResult(BaseParamBean bean, int handle) {
                seen.add(bean.getCode() + " " + bean.getMsg());
            }

            @Override
            public void onNetComplete(boolean isCache, int handle) {
                seen.add("complete");
            }
        };
        // Null keys and values send no parameters; the full URL with port 1 replaces the API path.
        new NetControllerV171().requestNet(false, "http://127.0.0.1:1/api/goods/detail", null, null, failed);
        Host.waitFor(() -> seen.size() == 4);
        // Entries 0 and 1 belong to the adapter, so the failed result is entry 2 and its
        // completion entry 3.
        assertEquals("0 " + RuntimeEnvironment.getApplication().getString(R.string.no_wlan_text), seen.get(2));
        // a 200 answer that is no JSON: the Gson handler fails with the generic toast
        GsonResponseHandler<BaseResponse> gson = new GsonResponseHandler<BaseResponse>() {
            @Override
            public void onSuccess(int status, BaseResponse bean) {
                seen.add("gson " + status);
            }

            @Override
            public void onFailure() {
                seen.add("gson failed");
            }
        };
        // The PNG body comes with status 200 but cannot be parsed as JSON, which sends the Gson
        // handler to onFailure.
        NetControllerV171.get(SERVER.url() + "img/g1.png").enqueueGson(gson);
        Host.waitFor(() -> seen.size() == 5);
        assertEquals("gson failed", seen.get(4));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connect_failuer_toast), ShadowToast.getTextOfLatestToast());
        // the connection drops mid-body: each way of asking still ends its request
        HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cut.createContext("/", exchange -> {
            // The server promises 100 body bytes and closes without sending any, so each client
            // fails while reading the body.
            exchange.sendResponseHeaders(200, 100);
            exchange.close();
        });
        cut.start();
        String url = "http://127.0.0.1:" + cut.getAddress().getPort() + "/api/goods/detail";
        // Clearing the list makes the eight-entry count below apply to these five requests only.
        seen.clear();
        new NetControllerV171().requestNet(false, url, null, null, failed);
        // This is the JSON-body overload, which uses the same failed listener as the form request
        // above.
        new NetControllerV171().requestNet(url, new JSONObject(), failed, 0);
        new NetControllerV171().requestNet(false, url, null, null, adapter, 3, 5);
        NetControllerV171.get(url).enqueueGson(gson);
        NetControllerV171.get(url).enqueueStr(new StringResponseHandler() {
            @Override
            public void onSuccess(int status, String responseStr) {
                seen.add("string " + status);
            }

            @Override
            public void onFailure() {
                seen.add("string failed");
            }
        });
        // The server is stopped only after all eight entries have arrived, so no request is cut
        // short by the shutdown instead.
        Host.waitFor(() -> seen.size() == 8);
        cut.stop(0);
        // Exactly two plain completions, one from each request that uses the failed listener, show
        // that neither the form nor the JSON path skips or repeats onNetComplete.
        assertEquals(2, Collections.frequency(seen, "complete"));
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("complete 5", "gson failed", "string failed")));
    }
}
