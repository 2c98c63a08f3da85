/*
 * Callback that receives a request's raw response body as a string.
 */
package app.core;

/**
 * 向自己发起的HTTP请求获取响应后的信息处理器
 */

public interface ResponseHandler {

    public void onResponse(String response);
}
