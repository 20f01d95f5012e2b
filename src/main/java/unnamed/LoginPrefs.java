/*
 * Holds the app's login settings in a PrefsHelper store bound to the App instance. The field
 * initializers read the account id, the stored password, onlySise and saveUsername once, when the
 * object is built, so later writes to the store by other code don't reach these fields. Each
 * setter updates its field, writes it under the key its initializer reads, then calls apply. The
 * password stays enciphered in both field and store, and getPassword deciphers it on each call.
 */
package unnamed;

import kr.co.prilevio.kiwoomherot.proto.App;

public class LoginPrefs {

	/**
	 * Must stay declared first, since Java runs field initializers in order and the ones below
	 * read from prefs.
	 */
	public PrefsHelper prefs = new PrefsHelper(
			App.getInstance(), StringDecryptor.decodeBytesVariant4(new byte[] {  }, 742484026, 1574497508, 1257473205));

	public String accountId = prefs.getString(StringDecryptor.decodeBytesVariant8(new byte[] {  }, -938439572, 1024874977, -264853283, 716476399), StringDecryptor.decodeBytesVariant5(252743880, new byte[] {  }, 1891226463, 256335686));
	public String password = prefs.getString(StringDecryptor.decodeBytesVariant6(-497133047, 1050749628, new byte[] {  }, -1489652148), StringDecryptor.decodeBytesVariant5(252743880, new byte[] {  }, 1891226463, 256335686));
	public boolean onlySise = prefs.getBoolean(StringDecryptor.decodeBytesVariant12(626349007, -258128681, -241002229, -101080339, new byte[] {  }), true);
	/**
	 * These fields aren't read from prefs here, so they start at Java defaults.
	 */
	public boolean autoLogin;
	public char separator;
	public String deviceKey;
	public boolean saveUsername = prefs.getBoolean(StringDecryptor.decodeBytesVariant9(1246876855, new byte[] {  }, 172885372, 660151139, -1698763418), true);
	public String userId;
	public String userName;
	
	public void setPassword(String _pwd) {
		password = PasswordCipher.encrypt(_pwd);
		prefs.putString(StringDecryptor.decodeBytesVariant6(-497133047, 1050749628, new byte[] {  }, -1489652148), password);
		prefs.apply();
	}
	
	public String getPassword() {
		return PasswordCipher.decrypt(password);
	}
	
	/**
	 * 저장된 비밀번호 값을 리플렉션으로 찾은 정적 메서드로 검사하여, 참이면 기본값을, 아니면 저장된 값을 그대로 리턴함
	 */
	public String getStoredPasswordOrDefault() {
		try {
			// Calls a static method, looked up by name, that takes a CharSequence, passing the
			// enciphered password; any failure to look it up or invoke it lands in the catch.
			if((boolean)Class.forName(StringDecryptor.decodeBytesVariant2(537090876, new byte[] { }, 1166514178)).getMethod(StringDecryptor.decodeBytesVariant12(-945671188, 1230637695, 1129020449, 8468752, new byte[] {  }), CharSequence.class)
					.invoke(null, password)) {
				return StringDecryptor.decodeBytesVariant5(252743880, new byte[] {  }, 1891226463, 256335686);
			} else {
				return password;
			}
		} catch (Throwable thrown) {
			// Passes the caught throwable on unchanged, without declaring it.
			throw rethrow(thrown);
		}
	}
	
	public void setAccountId(String _id) {
		accountId = _id;
		prefs.putString(StringDecryptor.decodeBytesVariant8(new byte[] {  }, -938439572, 1024874977, -264853283, 716476399), accountId);
		prefs.apply();
	}
	
	public void setOnlySise(boolean isOnlySise) {
		onlySise = isOnlySise;
		prefs.putBoolean(StringDecryptor.decodeBytesVariant12(626349007, -258128681, -241002229, -101080339, new byte[] {  }), onlySise);
		prefs.apply();
	}
	
	public void setSaveUsername(boolean isSaveUsername) {
		saveUsername = isSaveUsername;
		prefs.putBoolean(StringDecryptor.decodeBytesVariant9(1246876855, new byte[] {  }, 172885372, 660151139, -1698763418), saveUsername);
		prefs.apply();
	}
	
	// 검사 예외를 선언 없이 그대로 다시 던짐
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
