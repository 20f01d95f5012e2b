/*
 * Sends form-encoded HTTPS POST requests to relay endpoints and returns the response body as text.
 * Each public method runs the same sequence: init opens and configures a fresh connection and
 * clears the parameter list, setData appends name/value pairs, the private connect writes them as
 * the request body and connects, receive reads the body on HTTP 200, and disconnect runs in
 * finally. The connection and data fields are instance state reused by every call, and getInstance
 * hands out one lazily created instance.
 */
package com.ellazo.android.util.certcopy;

import com.cyvinix.const_;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.message.BasicNameValuePair;

public class HTTPSRequest {
	private static HTTPSRequest instance;
	private HttpsURLConnection connection = null;
	private List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();

	/**
	 * A null params list sends no body at all, as reqRelayAuthCode does. Any failure, including
	 * I/O on the output stream, is rethrown as a ResponseException whose message wraps the
	 * original one.
	 */
	private void connect(List<BasicNameValuePair> params)
			throws ResponseException {
		try {
			if (params != null) {
				OutputStream os = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(os, "UTF-8"));
				writer.write(getURLQuery(params));
				writer.flush();
				writer.close();
				os.close();
			}

			connection.connect();

		} catch (Exception e) {
			throw new ResponseException(const_.S1(677)
					+ e.getMessage() + const_.S1(678));
		}
	}

	private void disconnect() throws ResponseException {
		if (connection != null)
			connection.disconnect();
	}

	public static HTTPSRequest getInstance() {
		if (instance == null) {
			instance = new HTTPSRequest();
		}

		return instance;
	}

	private static String getResponse(InputStream is) {
		BufferedReader r = null;
		try {
			StringBuffer response = new StringBuffer(1024 * 10);
			r = new BufferedReader(new InputStreamReader(is));
			String data = null;
			while ((data = r.readLine()) != null) {
				response.append(data + "\n");
			}
			r.close();
			return response.toString();
		} catch (Exception e) {

		} finally {
			if (r != null)
				try {
					r.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return null;

	}

	/**
	 * Joins each pair as name=value, with the S1(680) separator between pairs but not before the
	 * first, and URL-encodes both sides with the S1(679) encoding. For pairs (a, "x y") and (b,
	 * "1") that gives a=x+y, the separator, then b=1. An empty list yields an empty string.
	 */
	private String getURLQuery(List<BasicNameValuePair> params) {
		String enc_type = const_.S1(679);
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for (BasicNameValuePair pair : params) {
			if (first) {
				first = false;
			} else {
				result.append(const_.S1(680));
			}

			try {
				result.append(URLEncoder.encode(pair.getName(), enc_type))
						.append("=")
						.append(URLEncoder.encode(pair.getValue(), enc_type));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return result.toString();
	}

	/**
	 * Rejects any address that does not start with the S1(681) prefix before opening anything, and
	 * maps URL, connection and protocol errors to ResponseException. The connect and read timeouts
	 * are each 1000 ms. Clearing data last drops pairs left over from the previous request, so
	 * setData calls must come after init.
	 */
	private void init(String address) throws ResponseException {
		if (!address.startsWith(const_.S1(681))) {
			throw new ResponseException(const_.S1(682) + address);
		}

		URL url;
		try {
			url = new URL(address);
		} catch (MalformedURLException e) {
			throw new ResponseException(e.getMessage());
		}

		try {
			connection = (HttpsURLConnection) url.openConnection();
		} catch (IOException e) {
			throw new ResponseException(e.getMessage());
		}

		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setDefaultUseCaches(false);

			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.setRequestProperty("charset",
					"UTF-8");
			connection.setConnectTimeout(1000);
			connection.setReadTimeout(1000);
		} catch (ProtocolException e) {
			throw new ResponseException(e.getMessage());
		}

		data.clear();
	}

	/**
	 * Returns the body with each line followed by a newline, or null for any status other than
	 * 200; callers decide whether null is an error.
	 */
	private String receive() throws ResponseException {
		if (connection == null) {
			throw new ResponseException(const_.S1(683));
		}

		try {
			StringBuilder response = new StringBuilder();
			int responseCode = connection.getResponseCode();
			if (responseCode == HttpsURLConnection.HTTP_OK) {
				BufferedReader r = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				String data = null;
				while ((data = r.readLine()) != null) {
					response.append(data + "\n");
				}
				r.close();
				return response.toString();
			}

		} catch (UnsupportedEncodingException e) {
			throw new ResponseException(e.getMessage());
		} catch (IOException e) {
			throw new ResponseException(e.getMessage());
		}

		return null;
	}

	private void setData(String key ,String obj) {
		data.add(new BasicNameValuePair(key, obj));
	}

	/**
	 * Posts three parameters and discards the body, treating only a null result, meaning a non-200
	 * status, as a failure with a plain message.
	 */
	public void connect(String address, String site, String name, String authCode)
			throws ResponseException {
		init(address);
			setData( const_.S1(684), site );
			setData( const_.S1(685), name );
			setData( const_.S1(686), authCode );

		try {
			connect(data);
			if (receive() == null) {
				throw new ResponseException("Request failed");
			}
		} catch (ResponseException e) {
			throw e;
		} finally {
			disconnect();
		}
	}
	
	/**
	 * Posts without a body, so the server sees no form fields; returns the body, or null on a
	 * non-200 status.
	 */
	public String reqRelayAuthCode(String address)
			throws ResponseException {
		init(address);
		try {
			connect(null);
			return receive();
		} catch (ResponseException e) {
			throw e;
		} finally {
			disconnect();
		}
	}	

	public String reqRelayCert(String address, String relayID)
			throws ResponseException {
		init(address);
		setData(const_.S1(687), relayID);
		try {
			connect(data);
			return receive();
		} catch (ResponseException e) {
			throw e;
		} finally {
			disconnect();
		}
	}

	/**
	 * Sends four fields in order, relay ID, file name, file type and file data, each URL-encoded
	 * into one form body.
	 */
	public String sendRelayCert(String address, String relayID, String fileName, String fileType, String fileData)
			throws ResponseException {
		init(address);
		setData(const_.S1(688), relayID);
		setData(const_.S1(689), fileName);
		setData(const_.S1(690), fileType);
		setData(const_.S1(691), fileData);
		try {
			connect(data);
			return receive();
		} catch (ResponseException e) {
			throw e;
		} finally {
			disconnect();
		}
	}
	
	public String sendRelayCertOk(String address, String relayID)
			throws ResponseException {
		init(address);
		setData(const_.S1(692), relayID);
		try {
			connect(data);
			return receive();
		} catch (ResponseException e) {
			throw e;
		} finally {
			disconnect();
		}
	}

}
