/*
 * Parses one OCSP settings element into fields in the constructor, after which the getters only
 * hand those values back. An optional connection child supplies the URL and timeout. An optional
 * authentication child picks one of two credential forms: a signing-certificate id, or an id and
 * password pair. A blank or unrecognised authentication type reverts to the default type, and a
 * wrong tag name or a missing required child raises IllegalArgumentException.
 */
package com.ellazo.crypto.config;

import com.sg.openews.common.util.XmlUtils;
import com.cyvinix.StringTable;

import org.w3c.dom.Element;

public class OcspValidation {
	private String connectionUrl = null;
	/**
	 * In milliseconds; stays 30000 when no connection child exists.
	 */
	private int connectionTimeout = 30000;
	private String authenticationType = StringTable.get( 805 );
	private String signCertificateId = null;
	private String id = null;
	private String password = null;
	
	public OcspValidation(Element ocspNode) {
		if (!ocspNode.getTagName().equals(StringTable.get( 806 )))
			throw new IllegalArgumentException(StringTable.get( 819 ));
		
		Element connection = XmlUtils.getFirstChildElement(ocspNode, StringTable.get( 807 ));
		if (connection != null) {
			connectionUrl = connection.getAttribute(StringTable.get( 808 ));
			// A missing attribute reads as an empty string in DOM, so parseInt throws
			// NumberFormatException here instead of keeping the default.
			connectionTimeout = Integer.parseInt(connection.getAttribute(StringTable.get( 809 )));
		}
		
		Element auth = XmlUtils.getFirstChildElement(ocspNode, StringTable.get( 810 ));
		if (auth != null) {
			authenticationType = auth.getAttribute(StringTable.get( 811 ));
			if (authenticationType == null || authenticationType.trim().length() < 1)
				authenticationType = StringTable.get( 805 );

			if (authenticationType.equals(StringTable.get( 812 ))) {
				Element signCrt = XmlUtils.getFirstChildElement(auth, StringTable.get( 814 ));
				if (signCrt == null || signCrt.getAttribute(StringTable.get( 813 )) == null)
					throw new IllegalArgumentException(StringTable.get( 815 ));

				signCertificateId = signCrt.getAttribute(StringTable.get( 813 ));
			}
			else if (authenticationType.equals(StringTable.get( 816 ))) {
				Element user = XmlUtils.getFirstChildElement(auth, StringTable.get( 817 ));
				if (user == null)
					throw new IllegalArgumentException(StringTable.get( 818 ));

				id = user.getAttribute(StringTable.get( 813 ));
				password = user.getAttribute(StringTable.get( 816 ));
			}
			else {
				// Unrecognised types fall back to the default, leaving id, password and
				// signCertificateId null.
				authenticationType = StringTable.get( 805 );
			}
		}
	}
	/**
	 * OCSP 서버의 인증 방식을 얻어온다.
	 */
	public String getAuthenticationType() {
		return authenticationType;
	}
	/**
	 * 연결 타임아웃을 얻어온다.
	 * 
	 * @return 연결 타임아웃(밀리초)
	 */
	public int getConnectionTimeout() {
		return connectionTimeout;
	}
	/**
	 * OCSP 서버의 URL을 리턴한다.
	 */
	public String getConnectionUrl() {
		return connectionUrl;
	}
	/**
	 * OCSP 서버의 OCSP 연결 계정 아이디를 리턴한다.
	 */
	public String getId() {
		return id;
	}
	/**
	 * OCSP 서버의 OCSP 연결 계정 비밀번호를 리턴한다.
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * OCSP 서버의 OCSP 연결 시 인증서 ID 값을 리턴한다.
	 */
	public String getSignCertificateId() {
		return signCertificateId;
	}
}
