package net.dravator.temp.data;

/**服务器地址与应用配置**/
public class TempHttpParams {

	/**新闻服务器地址，默认本机**/
	public static String SERVER = "http://127.0.0.1:8080/";

	/**应用配置：[4] 应用页面链接，[9] 应用名**/
	public static String[] appConfing = { "", "", "", "", SERVER + "app.html", "", "", "", "", "频道新闻" };
}
