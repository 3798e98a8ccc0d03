package cn.sharesdk.cmcc.utils;

/**
 * 登录结果回调: one of the three ends a request.
 */
public interface CmccCallback<T> {
	public void complete(T value);

	public void error(Throwable throwable);

	public void cancel();
}
