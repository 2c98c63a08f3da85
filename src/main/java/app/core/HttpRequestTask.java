/*
 * Runs one HTTP GET or POST on a background thread with the collected name/value parameters and
 * returns the response body as a single string. onPreExecute can show a non-cancelable spinner,
 * doInBackground performs the request with five-second timeouts, and onPostExecute passes the body
 * to the callback before dismissing the spinner. Request failures are logged rather than thrown,
 * so the callback gets an empty string when no response arrived. Parameters must be in params
 * before execute is called, because the background thread reads them.
 */
package app.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

@SuppressWarnings("deprecation")
public class HttpRequestTask extends AsyncTask<String, Integer, String>
{
	public static final int POST = 1;
	public static final int GET = 2;
	public int method = GET;

	public Context context = null;
	public String progressMessage = "Processing...";
	public ArrayList<NameValuePair> params;
	public ResponseHandler callback;

	public ProgressDialog progressDialog = null;

	public HttpRequestTask(int method, Context context, String progressMessage, ResponseHandler callback)
	{
		this.params = new ArrayList<NameValuePair>();
		this.method = method;
		this.context = context;
		this.progressMessage = progressMessage;
		this.callback = callback;
	}

	@Override
	public String doInBackground(String... urls)
	{
		// Only the first URL passed to execute is used.
		String url = urls[0];
		HttpResponse resp = null;
		
		BasicHttpParams httpParams = new BasicHttpParams();
		// Both the connect and the socket read timeouts are 5000 ms, so after five seconds of
		// silence the request fails, the failure is logged, and the callback sees an empty string.
		int timeoutConnection = 5000;
		HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
		int timeoutSocket = 5000;
		HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);		
		HttpClient httpClient = new DefaultHttpClient(httpParams);

		try
		{
			// A method value that is neither POST nor GET matches no case, which leaves resp null
			// and the result empty.
			switch (method)
			{
				case GET:
				{
					// parameters go into the query string
					StringBuffer buffer = new StringBuffer();
					for (NameValuePair p : params)
					{
						// The first parameter gets a '?' prefix and later ones get '&'; for
						// example, params a=1 and b="x y" produce ?a=1&b=x+y.
						buffer.append(buffer.length() != 0 ? "&" : "?");
						buffer.append(URLEncoder.encode(p.getName(), "UTF-8") + "=" + URLEncoder.encode(p.getValue(), "UTF-8"));
					}
					HttpGet httpGet = new HttpGet(url + buffer.toString());
					resp = httpClient.execute(httpGet);
					break;
				}
				case POST:
				{
					HttpPost request = new HttpPost(url);
					request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					resp = httpClient.execute(request);
					break;
				}
			}
		}
		catch (Exception e)
		{
			Log.e("WebServiceTask", e.getLocalizedMessage(), e);
		}

		String response = "";
		// When the request threw or matched no method, the empty string is returned at once.
		if (resp == null)
			return response;
		try
		{
			response = readStream(resp.getEntity().getContent());
		}
		catch (IllegalStateException e)
		{
			Log.e("WebServiceTask", e.getLocalizedMessage(), e);
		}
		catch (IOException e)
		{
			Log.e("WebServiceTask", e.getLocalizedMessage(), e);
		}
		// The connection manager is shut down only after the body has been read, because reading
		// the entity stream needs the open connection.
		httpClient.getConnectionManager().shutdown();

		return response;
	}

	// reads all lines of the stream into one string, without line breaks
	public final String readStream(InputStream in)
	{
		BufferedReader reader = null;
		StringBuilder builder = new StringBuilder();
		try
		{
			reader = new BufferedReader(new InputStreamReader(in));
			String line = "";
			while ((line = reader.readLine()) != null)
				builder.append(line);
		}
		catch (IOException e)
		{
			Log.e("WebServiceTask", e.getLocalizedMessage(), e);
		}
		finally
		{
			try { if (reader != null) reader.close(); } catch (IOException e) { }
		}
		return builder.toString();
	}

	@Override
	public void onPostExecute(String response)
	{
		try {
			// Any exception from the callback is logged and swallowed so that the dismiss below
			// still runs.
			if(callback!=null) callback.onResponse(response);
		} catch (Exception e) {
			Log.e("WebServiceTask", "Response handling error", e);
		}

		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	public void onPreExecute()
	{
		// A null progressMessage runs the request with no dialog; otherwise the dialog is made
		// non-cancelable, so only onPostExecute dismisses it.
		if (this.progressMessage == null)
		{
			progressDialog = null;
		}
		else
		{
			progressDialog = new ProgressDialog(this.context);
			progressDialog.setMessage(this.progressMessage);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}
}
