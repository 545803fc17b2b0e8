// Stand-in for the B4XEncryption library (anywheresoftware.b4a.object.B4XEncryption), with a scheme
// of this project's own on javax.crypto: the data is what `openssl enc -aes-256-cbc -pbkdf2` writes,
// "Salted__", an 8-byte salt, then AES-256-CBC with key and IV from PBKDF2-HMAC-SHA256 (10000 rounds).
package anywheresoftware.b4a.object;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class B4XEncryption {
	public byte[] Decrypt(byte[] data, String password) throws Exception {
		byte[] salt = Arrays.copyOfRange(data, 8, 16);
		byte[] keyAndIv = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
				.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 48 * 8)).getEncoded();
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyAndIv, 0, 32, "AES"),
				new IvParameterSpec(keyAndIv, 32, 16));
		return cipher.doFinal(data, 16, data.length - 16);
	}
}
