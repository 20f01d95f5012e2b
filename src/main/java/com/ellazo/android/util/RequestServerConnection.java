/*
 * Client for a certificate exchange server. Each request opens a socket to address:port, runs a
 * TLS handshake through getTlsClient, and sends one NetMessage of data parts tagged with a type
 * number: 1 for the auth code, 2 for the certificate fetch, 3 for the certificate send and 4 for
 * the confirmation. It then reads one reply, and filterError turns a reply of type 0x15 into an
 * IllegalStateException. The TLS session is a static field reused by every instance until
 * sessionClose clears it. getCertificate keeps its connection in tls for sendConfirmMessage, so
 * those two must be called in that order on the same instance.
 */
package com.ellazo.android.util;

import com.ellazo.smart.common.net.NetMessage;
import com.ellazo.smart.common.net.NetMessageFactory;
import com.ellazo.smart.common.net.NetMessageGenerator;
import com.ellazo.smart.common.net.data.DataMessage;
import com.ellazo.smart.common.net.data.DataMessageFactory;
import com.ellazo.smart.common.net.data.DataMessageGenerator;
import com.ellazo.smart.common.util.ByteUtils;
import com.ellazo.smart.common.util.StringUtils;
import com.ellazo.tls.AlwaysValidVerifyer;
import com.ellazo.tls.TlsClient;
import com.ellazo.tls.TlsSession;
import com.sg.openews.api.crypto.SGMessageDigest;
import com.sg.openews.api.exception.SGCryptoException;
import com.cyvinix.const_;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;

import signgate.core.provider.SignGATE;

public class RequestServerConnection {


	static DataMessageFactory dmf = DataMessageFactory.getInstance();
	
	private String address;
	private int port;
	/**
	 * Set by getAuthCode from the second reply part and read through getCountTime.
	 */
	private int counttime = 0;
	/**
	 * SHA-256 of the last getCertificate reply, read through getDiestBytes.
	 */
	private byte[] digestbyte = null;
	/**
	 * Handed to each new client before connect and then replaced by the session that connect
	 * returns.
	 */
	private static TlsSession session = null;
	private TlsClient tls = null;
	
	public RequestServerConnection(String addr, int port) {
		SignGATE.addProvider();
		
		this.address = addr;
		this.port = port;
	}

	/**
	 * Synchronized on the class, so two threads cannot interleave reading and replacing the static
	 * session.
	 */
	private static synchronized TlsClient getTlsClient(Socket socket)
			throws IOException {
		socket.setKeepAlive(true);

		TlsClient client = new TlsClient(socket.getInputStream(),
				socket.getOutputStream());

		client.setSession(session);

		session = client.connect(null, new AlwaysValidVerifyer());

		return client;
	}

	/**
	 * A type 0x15 reply is read as an error whose first two parts are a code and a message, joined
	 * into the exception text; any other reply is returned unchanged.
	 */
	public NetMessage filterError(NetMessage message) {
		if (message.getNetHeader().getType() == 0x15) {
			List dlist = message.getDataMessage();
			String code = new String(((DataMessage) dlist.get(0)).getContentBytes());
			String msg = new String(((DataMessage) dlist.get(1)).getContentBytes());

			throw new IllegalStateException(code + const_.S1(670) + msg);
		}

		return message;
	}

	/**
	 * Sends orgCode, ossn, baseOID and orgName as type 1 and returns the first reply part as a
	 * string. The second part, read as an int from offset 0, is stored in counttime. The socket
	 * closes on every path.
	 */
	public String  getAuthCode (String orgCode, byte[] ossn, String baseOID, String orgName) throws IOException {
				
		Socket s  = new Socket(address, port);

		try {
			TlsClient tls = getTlsClient(s);

			InputStream is = tls.getInputStream();
			OutputStream os = tls.getOutputStream();

			NetMessageGenerator nmGen = new NetMessageGenerator();
			nmGen.setType(1);

			nmGen.addDataMessage(DataMessageGenerator.generate(orgCode.getBytes()));
			nmGen.addDataMessage(DataMessageGenerator.generate(ossn));
			nmGen.addDataMessage(DataMessageGenerator.generate(baseOID.getBytes()));
			nmGen.addDataMessage(DataMessageGenerator.generate(orgName.getBytes()));

			os.write(nmGen.generate().encode());
			
			NetMessage nmsg = NetMessageFactory.getInstance().getNetMessage(is);

			nmsg = filterError(nmsg);
			
			List list = nmsg.getDataMessage();
			DataMessage msgcode =(DataMessage) list.get(0);
			DataMessage count = (DataMessage) list.get(1);
			
			count.getContentBytes();
			counttime = ByteUtils.bytesToInt(count.getContentBytes(), 0);

			return new String(msgcode.getContentBytes());
		} finally {
			try {
				s.close();
			} catch (IOException e) {
				
			}
		}
	
	}
	// the connection stays open on success for sendConfirmMessage
	public byte[] getCertificate(String genType, byte[] ossn) throws IOException {
		// Only IO and runtime failures close the socket here, which then rethrows.
		Socket s  = new Socket(address, port);

		try {
			tls = getTlsClient(s);

			InputStream is = tls.getInputStream();
			OutputStream os = tls.getOutputStream();

			NetMessageGenerator nmGen = new NetMessageGenerator();
			nmGen.setType(2);

			nmGen.addDataMessage(DataMessageGenerator.generate(genType.getBytes()));
			nmGen.addDataMessage(DataMessageGenerator.generate(ossn));

			os.write(nmGen.generate().encode());
			
			NetMessage nmsg = NetMessageFactory.getInstance().getNetMessage(is);

			nmsg = filterError(nmsg);
			
			byte[] resData = null;
			List list = nmsg.getDataMessage();
			DataMessage msgcode =(DataMessage) list.get(0);
			resData = msgcode.getContentBytes();
			
			// Stores a SHA-256 digest of the returned bytes for getDiestBytes.
			SignGATE.addProvider();
			SGMessageDigest digest = null;
			try {
				digest = new SGMessageDigest("SHA-256");
			} catch (SGCryptoException e) {
				e.printStackTrace();
			}
			digest.update(resData);
			digestbyte = digest.digest();
			
			return resData;
		} catch (IOException | RuntimeException e) {
			try {
				s.close();
			} catch (IOException e1) {
				
			}
			throw e;
		}
	
	}
	public int getCountTime () {
		return counttime;
	}
	public byte[] getDiestBytes () {
		return digestbyte;
	}

	/**
	 * Sends orgcode, cipherData, skey, iv and then macdata as type 3; on the wire iv comes before
	 * macdata, unlike the parameter order. Returns the first reply part and always closes the
	 * socket.
	 */
	public byte[]  sendCertificate (String orgcode, byte[] cipherData, byte[] skey, byte[] macdata, byte[] iv) throws IOException {
		Socket s  = new Socket(address, port);

		try {
			TlsClient tls = getTlsClient(s);

			InputStream is = tls.getInputStream();
			OutputStream os = tls.getOutputStream();

			NetMessageGenerator nmGen = new NetMessageGenerator();
			nmGen.setType(3);

			nmGen.addDataMessage(DataMessageGenerator.generate(orgcode.getBytes()));
			nmGen.addDataMessage(DataMessageGenerator.generate(cipherData));
			nmGen.addDataMessage(DataMessageGenerator.generate(skey));
			nmGen.addDataMessage(DataMessageGenerator.generate(iv));
			nmGen.addDataMessage(DataMessageGenerator.generate(macdata));

			os.write(nmGen.generate().encode());

			
			NetMessage nmsg = NetMessageFactory.getInstance().getNetMessage(is);

			nmsg = filterError(nmsg);
			
			byte[] resData = null;
			List list = nmsg.getDataMessage();
			DataMessage msgdata =(DataMessage) list.get(0);
			resData = msgdata.getContentBytes();

			return resData;
		} finally {
			try {
				s.close();
			} catch (IOException e) {
				
			}
		}

	}
	/**
	 * Reuses the tls left open by a successful getCertificate on this instance. It sends only
	 * base64, as type 4, and requires the first reply part to equal orgCode, otherwise it throws
	 * IOException with a printable dump. tls is closed on every path.
	 */
	public void sendConfirmMessage(String orgCode, byte[] base64) throws IOException {
		
			try {
				
					NetMessageGenerator nmGen = new NetMessageGenerator();

					InputStream is = tls.getInputStream();
					OutputStream os = tls.getOutputStream();

					nmGen.setType(4);

					nmGen.addDataMessage(DataMessageGenerator.generate(base64));

					os.write(nmGen.generate().encode());

					NetMessage nmsg = NetMessageFactory.getInstance().getNetMessage(is);

					nmsg = filterError(nmsg);
					
					byte[] resData = null;
					List list = nmsg.getDataMessage();
					DataMessage msgdata =(DataMessage) list.get(0);
					resData = msgdata.getContentBytes();

					if(!orgCode.equals(new String(resData)))
					{
						throw new IOException("Illegal Confirm Message: data="+StringUtils.bin2printstr(resData));
					}
			} finally {
				tls.close();
			}
	}
	
	/**
	 * Clearing the static session makes the next handshake of every instance start without one.
	 */
	public void sessionClose() {
		
		session = null;
		
	}
}
