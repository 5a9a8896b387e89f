/*
 * Builds OkHttp requests against a base URL, either through the get/post/upload builder helpers or
 * through requestNet overloads that enqueue the call themselves. For each enqueued call, the body
 * is read as a string and parsed into a BaseParamBean holding code, msg and data. That bean goes
 * to onNetResult on the OkHttp callback thread, and onNetComplete is then posted through
 * OkHttpWrapper.mHandler. On failure or an unparseable body, a substitute bean with code 0 and the
 * no_wlan_text message is delivered instead. The caching overload first reads a serialized object
 * from a file in the cache directory, on the caller's thread. mergeJsonParam separately builds a
 * signed JSON envelope.
 */
package com.ixdator.ninecow.base.net;

import com.ixdator.ninecow.R;
import com.ixdator.ninecow.base.bean.BaseParamBean;
import com.ixdator.ninecow.base.constant.Config;
import com.ixdator.ninecow.base.listener.OnAdapterNetResultListener;
import com.ixdator.ninecow.base.listener.OnNetResultListenerV170;
import com.ixdator.ninecow.base.net.okhttp.GetBuilder;
import com.ixdator.ninecow.base.net.okhttp.OkHttpWrapper;
import com.ixdator.ninecow.base.net.okhttp.PostBuilder;
import com.ixdator.ninecow.base.net.okhttp.UploadBuilder;
import com.ixdator.ninecow.base.util.FileUtils;
import com.ixdator.ninecow.base.util.LanguageUtil;
import com.ixdator.ninecow.base.util.PreferenceUtils;
import com.ixdator.ninecow.base.util.SystemUtil;
import com.ixdator.ninecow.base.util.Util;
import com.ixdator.ninecow.base.util.md5.MD5;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求网络的控制类，处理双层json
 * 注意onNetResult回调在网络线程
 */
public class NetControllerV171 {

  /**
   * Base prefixed to every relative path; read once at class load from the ninecow.api.url system
   * property, falling back to the default.
   */
  private final static String URL = System.getProperty("ninecow.api.url", "http://api.service.example/index.php?s=");
  /**
   * Set to the cache file looked up by the caching requestNet overload; overwritten on each such
   * call.
   */
  private File cacheFile;

  /**
   * Serializes the JSONObject to text and lets the shared Config.sGson map it onto clazz; any
   * exception, including a null object or a type mismatch, is printed and null is returned.
   */
  public static <T> T parseJsonToObj(JSONObject object, Class<T> clazz) {

    try {
      Gson gson = Config.sGson;
      return gson.fromJson(object.toString(), clazz);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /*
  * Get请求方式，返回OkHttpWrapper的GetBuilder
   */
  public static GetBuilder get(String url) {
    url = checkUrl(url);
    return OkHttpWrapper.getInstance().get(url);
  }

  private static String checkUrl(String url) {
    if (!url.startsWith("http")) {
      url = NetControllerV171.getURL() + url;
    }
    return url;
  }

  /*
  * POST请求方式，返回OkHttpWrapper的PostBuilder
   */
  public static PostBuilder post(String url) {
    url = checkUrl(url);
    return OkHttpWrapper.getInstance().post(url);
  }

  /*
  * 文件上传请求，返回OkHttpWrapper的UploadBuilder
   */
  public static UploadBuilder upload(String url) {
    url = checkUrl(url);
    return OkHttpWrapper.getInstance().upload(url);
  }

  /**
   * 获取URL
   */
  public static String getURL() {
    return URL;
  }

  public void cancelTask() {
  }

  /**
   *
   * @param isPost 是否为post请求
   * @param url 请求网址
   * @param args 请求参数名
   * @param argval 请求参数值
   * @param listener 回调
   */
  public void requestNet(boolean isPost, String url, String[] args, String[] argval, OnNetResultListenerV170 listener) {

    // Delegates with caching and forced refresh off, handle 0 and no cache file name.
    requestNet(isPost, url, args, argval, listener, false, false, 0, null);
  }

  public void requestPost(String url, OnNetResultListenerV170 listener, int handler) {
    // POST without parameters; the handle given here comes back in onNetResult and onNetComplete.
    requestNet(true, url, null, null, listener, false, false, handler, null);
  }

  /**
   * Puts device and session fields at the top level and the caller's pairs, serialized as a
   * string, under "data". It then signs the result with an MD5 of that string, the timestamp and
   * the stored user token. Pairs are added only when both arrays are non-null and of equal length.
   * Entries whose value Util.isEmpty reports empty are dropped. A JSONException is printed and the
   * partly filled object is returned.
   */
  public static JSONObject mergeJsonParam(String[] keys, String[] values) {

    JSONObject param = new JSONObject();
    JSONObject data = new JSONObject();
    try {

      // Whole seconds, e.g. 12345678 ms gives "12345"; this single string is used both in the
      // envelope and in the signature input, so the two always agree.
      String ts = String.valueOf(System.currentTimeMillis() / 1000);
      param.put("device", Util.getDeviceID());
      param.put("timestamp", ts);
      param.put("token", PreferenceUtils.getUserID());
      param.put("ali_deviceid", PreferenceUtils.getAliID());
      param.put("mobile_model", SystemUtil.getSystemModel());
      param.put("app_type", "2");
      param.put("app_language", String.valueOf(LanguageUtil.getSystemLanguage()));
      if (null != keys && null != values && keys.length == values.length) {
        for (int i = 0; i < keys.length; i++) {
          if (!Util.isEmpty(values[i])) {
            data.put(keys[i], values[i]);
          }

        }
      }
      // data is stored as a string rather than a nested object, and that exact string is hashed,
      // so the signature covers its serialized form.
      String dataJson = data.toString();
      param.put("data", dataJson);


      param.put("sign", MD5.getStringMD5(dataJson + ts + PreferenceUtils.getUserToken()));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return param;
  }

  /**
   * 网络请求，支持Get/Post请求及读取缓存
   */
  public void requestNet(boolean isPost, String url, String[] keys, String[] values, OnNetResultListenerV170 listener, boolean isUseCache, boolean forceRefresh, int handle, String fileName) {

    // Builds the request, optionally hands the listener a cached object, then enqueues the call;
    // results arrive asynchronously. The handle is echoed back so one listener can tell several
    // requests apart.
    url = checkUrl(url);

    final Request.Builder requestBuilder = new Request.Builder();

    if (isPost) {
      // POST parameters go into a form body, while for GET appendParams puts them in the query
      // string.
      final FormBody formBody = PostBuilder.buildFormBody(keys, values);
      requestBuilder.url(url).post(formBody);
    } else {
      //Get 请求方式
      url = GetBuilder.appendParams(url, keys, values);
      requestBuilder.url(url).get();
    }

    if (isUseCache) {
      requestBuilder.cacheControl(OkHttpWrapper.mCacheControl);
    }

    if (null != listener) {
      // The request is tagged with the listener's toString() value; without a listener it carries
      // no tag.
      requestBuilder.tag(listener.toString());
    }

    // The cache is read synchronously on the calling thread before enqueueing, so onLoadCache
    // always runs before onNetResult for this call. It gets null when there is no cache directory,
    // file name or file, or when deserialization fails.
    if (isUseCache && null != listener) {
      String cacheRootPath = FileUtils.getDir(FileUtils.CACHE_DATA);
      if (null == cacheRootPath || null == fileName || fileName.equals("")) {
        listener.onLoadCache(null);
      } else {
        File file = new File(cacheRootPath, fileName);
        this.cacheFile = file;
        if (file.exists()) {
          listener.onLoadCache(getCacheObj(file));
        } else {
          listener.onLoadCache(null);
        }

      }
    }

    // Both callbacks run on OkHttp's dispatcher thread: onNetResult is called there directly, and
    // only afterwards is onNetComplete posted to OkHttpWrapper.mHandler.
    OkHttpWrapper.getOkHttpClient().newCall(requestBuilder.build()).enqueue(new Callback() {

      @Override
      public void onFailure(Call call, IOException e) {

        // The toast is shown even when there is no listener, because it comes before the null
        // check.
        OkHttpWrapper.toastUIThread("IO" + e.getMessage());
        if (null == listener) {
          return;
        }
        // A null bean makes handleDataInWorkThread substitute the code-0 no-network bean.
        handleDataInWorkThread(listener, handle, null);
        postResult(listener, handle, null);
      }

      @Override
      public void onResponse(Call call, Response response) {
        if (null == listener) {
          return;
        }
        String rs = null;
        // try-with-resources closes the body whether or not reading succeeds.
        try (ResponseBody body = response.body()) {
          rs = body.string();
        } catch (IOException e) {
          e.printStackTrace();
          handleDataInWorkThread(listener, handle, null);
          postResult(listener, handle, null);
          return;
        }

        // The HTTP status is not consulted; a null result from parsing is replaced downstream by
        // the fallback bean.
        BaseParamBean bean = parseJsonWrap(rs);

        handleDataInWorkThread(listener, handle, bean);
        postResult(listener, handle, bean);
      }
    });
  }

  /*
  * 适配器请求网络
   */
  @Deprecated
  public void requestNet(boolean isPost, String url, String[] keys, String[] values, OnAdapterNetResultListener listener, int handle, int position) {
    // Same flow as the caching overload but without cache support; it reports through
    // OnAdapterNetResultListener and echoes the item position in both callbacks.
    OkHttpClient okHttpClient = OkHttpWrapper.getOkHttpClient();
    url = checkUrl(url);

    final Request.Builder requestBuilder = new Request.Builder();
    if (isPost) {
      FormBody formBody = PostBuilder.buildFormBody(keys, values);
      requestBuilder.url(url).post(formBody);
    } else {
      //Get 请求方式
      url = GetBuilder.appendParams(url, keys, values);
      requestBuilder.url(url).get();
    }
    if (null != listener) {
      requestBuilder.tag(listener.toString());
    }

    okHttpClient.newCall(requestBuilder.build()).enqueue(new Callback() {

      @Override
      public void onFailure(Call call, IOException e) {

        OkHttpWrapper.toastUIThread("IO" + e.getMessage());
        if (null == listener) {
          return;
        }
        handleDataInWorkThread(listener, handle, null, position);
        postResult(listener, handle, null, position);
      }

      @Override
      public void onResponse(Call call, Response response) {
        if (null == listener) {
          return;
        }
        String rs = null;
        try (ResponseBody body = response.body()) {
          rs = body.string();
        } catch (IOException e) {
          e.printStackTrace();
          handleDataInWorkThread(listener, handle, null, position);
          postResult(listener, handle, null, position);
          return;
        }

        BaseParamBean bean = parseJsonWrap(rs);
        handleDataInWorkThread(listener, handle, bean, position);
        postResult(listener, handle, bean, position);
      }
    });


  }

  /**
   * Sends params.toString() as the raw body under a form-urlencoded content type, so the server
   * receives JSON text with that header. A null params throws NullPointerException before any
   * request is made.
   */
  public void requestNet(String url, JSONObject params, final OnNetResultListenerV170 netResultListener, final int handle) {
    url = checkUrl(url);
    OkHttpClient okHttpClient = OkHttpWrapper.getOkHttpClient();
    Request.Builder requestBuilder = new Request.Builder().url(url).get();
    //Post请求再替代
    requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), params.toString()));

    if (null != netResultListener) {
      requestBuilder.tag(netResultListener.toString());
    }

    okHttpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        OkHttpWrapper.toastUIThread("IO" + e.getMessage());
        if (null == netResultListener) {
          return;
        }
        handleDataInWorkThread(netResultListener, handle, null);
        postResult(netResultListener, handle, null);
      }

      @Override
      public void onResponse(Call call, Response response) {
        if (null == netResultListener) {
          return;
        }
        String rs = null;
        try (ResponseBody body = response.body()) {
          rs = body.string();
        } catch (IOException e) {
          e.printStackTrace();
          handleDataInWorkThread(netResultListener, handle, null);
          postResult(netResultListener, handle, null);
          return;
        }

        BaseParamBean bean = parseJsonWrap(rs);

        handleDataInWorkThread(netResultListener, handle, bean);
        postResult(netResultListener, handle, bean);
      }
    });
  }

  /**
   * @return 解析后的基类辅助对象
   */
  private BaseParamBean parseJsonWrap(String response) {
    // Returns null when the JSONObject constructor throws, since bean is still unset then. A
    // missing "code" becomes 0. If "code" cannot be read as an int or "msg" fails, the bean filled
    // so far is returned without data. "data" must be a JSON object; for example
    // {"code":1,"msg":"ok","data":{"id":2}} yields code 1, msg "ok" and data {"id":2}.
    BaseParamBean bean = null;
    JSONObject json;
    try {
      json = new JSONObject(response);
      bean = new BaseParamBean();
      if (json.has("code")) {
        bean.setCode(json.getInt("code"));
      } else {
        bean.setCode(0);
      }

      if (json.has("msg")) {
        bean.setMsg(json.getString("msg"));
      }
    } catch (Exception e) {
      return bean;
    }
    if (json.has("data")) {
      try {
        bean.setData(json.getJSONObject("data"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return bean;

  }

  /**
   * Posts only the completion signal, with isCache false; the bean is not forwarded, so results
   * reach the listener only through onNetResult.
   */
  private void postResult(final OnNetResultListenerV170 listener, final int handle, final BaseParamBean bean) {
    OkHttpWrapper.mHandler.post(new Runnable() {
      @Override
      public void run() {
        listener.onNetComplete(false, handle);
      }
    });
  }

  /**
   * Runs on the OkHttp callback thread. A null bean becomes code 0 with the no_wlan_text string as
   * msg, so onNetResult never receives null.
   */
  private void handleDataInWorkThread(OnNetResultListenerV170 listener, int handle, BaseParamBean bean) {
    if (null == listener) {
      return;
    }
    if (null == bean) {
      bean = new BaseParamBean();
      bean.setCode(0);
      bean.setMsg(Util.getString(R.string.no_wlan_text));
    }
    listener.onNetResult(bean, handle);
  }

  /**
   * Adapter variant with the same null-to-fallback substitution, passing the item position
   * through.
   */
  private void handleDataInWorkThread(OnAdapterNetResultListener listener, int handle, BaseParamBean bean, int position) {
    if (null == listener) {
      return;
    }
    if (null == bean) {
      bean = new BaseParamBean();
      bean.setCode(0);
      bean.setMsg(Util.getString(R.string.no_wlan_text));
    }
    listener.onNetResult(bean, handle, position);
  }

  private void postResult(final OnAdapterNetResultListener listener, final int handle, final BaseParamBean bean, final int position) {
    OkHttpWrapper.mHandler.post(new Runnable() {
      @Override
      public void run() {
        listener.onNetComplete(handle, position);
      }
    });
  }

  /**
   * 验证码请求
   */
  public void requestCodeNet(String url, OnNetResultListenerV170 listener) {
    // Plain GET with no parameters, delegating to the five-argument overload.
    requestNet(false, url, null, null, listener);
  }

  /**
   * 读取缓存文件中保存的对象，读取失败返回null
   */
  private Object getCacheObj(File file) {
    // Deserializes one object with Java serialization. Any failure, such as an unknown class or
    // corrupt data, is printed and yields null. Both streams are closed in finally whichever path
    // is taken.
    ObjectInputStream ois = null;
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(file);
      ois = new ObjectInputStream(fis);
      return ois.readObject();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {

      if (null != fis) {
        try {
          fis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      if (null != ois) {
        try {
          ois.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }


    }
    return null;
  }

  public String getUrl(String string) {
    // Concatenates unconditionally, unlike checkUrl, so an absolute URL would also be prefixed.
    return getURL() + string;
  }

  public String[] getStrArr(String... names) {

    // Varargs arrive as an array, so getStrArr("a", "b") returns {"a", "b"}; with no arguments it
    // returns an empty array.
    return names;
  }
}
