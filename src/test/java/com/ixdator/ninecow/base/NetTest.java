package com.ixdator.ninecow.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.ixdator.ninecow.Host;
import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.bean.BaseParamBean;
import com.ixdator.ninecow.base.listener.OnAdapterNetResultListener;
import com.ixdator.ninecow.base.listener.OnNetResultListenerV170;
import com.ixdator.ninecow.base.net.NetControllerV171;
import com.ixdator.ninecow.base.net.okhttp.IDownloadHandler;
import com.ixdator.ninecow.base.net.okhttp.OkHttpWrapper;
import com.ixdator.ninecow.base.net.okhttp.StringResponseHandler;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/** The network calls no screen makes: GetBuilder, the legacy requestNet and the string and download handlers. */
public class NetTest extends Host {

    private final List<String> seen = new CopyOnWriteArrayList<>();

    @Test
    public void getSendsItsParamsAndAnswersAString() throws Exception {
        NetControllerV171.get("api/goods/detail").param("goods_id", "1").enqueueStr(new StringResponseHandler() {
            @Override
            public void onSuccess(int status, String responseStr) {
                seen.add(status + " " + responseStr);
            }
        });
        Host.waitFor(() -> !seen.isEmpty());
        assertTrue(seen.get(0), seen.get(0).startsWith("200 {\"code\":1,") && seen.get(0).contains("玫瑰保湿面霜"));
        Map<String, String> form = SERVER.lastForm("api/goods/detail");
        assertEquals("1", form.get("goods_id"));
        assertNotNull(form.get("timestamp"));
    }

    @Test
    public void downloadHandlerSavesTheFile() throws Exception {
        class Download extends IDownloadHandler {
            @Override
            public void onSuccess(Response response) {
                // a caller saves the body on the OkHttp thread, then reports on the main thread
                File file = new File(FileUtils.getDir(FileUtils.DOWNLOAD), System.currentTimeMillis() + ".jpg");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } catch (Exception e) {
                    onFailure();
                    return;
                }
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
        NetControllerV171.get(SERVER.url() + "img/g1.png").enqueue(new Download());
        Host.waitFor(() -> !seen.isEmpty());
        assertEquals(400, BitmapFactory.decodeFile(seen.get(0)).getWidth());
        // a missing file: no-network toast and onFailure
        NetControllerV171.get(SERVER.url() + "img/none.png").enqueue(new Download());
        Host.waitFor(() -> seen.size() == 2);
        assertEquals("failed", seen.get(1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_wlan_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestNetPostsAndReadsItsCacheFile() throws Exception {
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
        net.requestNet(true, "api/goods/detail", keys, new String[]{"1"}, listener, true, false, 7, "goods_1");
        Host.waitFor(() -> seen.size() == 3);
        net.requestNet(true, "api/goods/detail", keys, new String[]{"1"}, listener, true, false, 7, "goods_1");
        Host.waitFor(() -> seen.size() == 6);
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
        new NetControllerV171().requestNet("api/goods/detail", NetControllerV171.mergeJsonParam(new String[]{"goods_id"}, new String[]{"4"}), new OnNetResultListenerV170() {
            @Override
            public void onLoadCache(Object obj) {
            }

            @Override
            public void onNetResult(BaseParamBean bean, int handle) {
                try {
                    seen.add(bean.getData().getJSONObject("detail").getString("goods_name"));
                } catch (Exception e) {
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
        new NetControllerV171().requestNet(false, "api/goods/detail", new String[]{"goods_id"}, new String[]{"2"}, new OnAdapterNetResultListener() {
            @Override
            public void onNetResult(BaseParamBean bean, int handle, int position) {
                seen.add(bean.getCode() + " " + handle + " " + position);
            }

            @Override
            public void onNetComplete(int handle, int position) {
                seen.add("complete " + position);
            }
        }, 3, 5);
        Host.waitFor(() -> seen.size() == 2);
        assertEquals("[1 3 5, complete 5]", seen.toString());
        assertEquals("2", SERVER.lastForm("api/goods/detail").get("goods_id"));
        // nothing listens on port 1: the listener gets code 0 and the no-network text
        new NetControllerV171().requestNet(false, "http://127.0.0.1:1/api/goods/detail", null, null, new OnNetResultListenerV170() {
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
        });
        Host.waitFor(() -> seen.size() == 4);
        assertEquals("0 " + RuntimeEnvironment.getApplication().getString(R.string.no_wlan_text), seen.get(2));
    }
}
