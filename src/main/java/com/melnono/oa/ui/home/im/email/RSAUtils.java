/*
 * RSA helpers. encrypt turns a string into Base64 text of its RSA/ECB/PKCS1Padding ciphertext
 * under the public key embedded below. decrypt runs the same steps in reverse with a private key.
 * Keys travel as Base64 strings through MyBase64 and are rebuilt by getPublicKey (X.509) and
 * getPrivateKey (PKCS#8). The private helpers also generate a key pair as Base64 strings and sign
 * or verify text with SHA1withRSA; only encrypt and decrypt are public.
 */
package com.melnono.oa.ui.home.im.email;

import com.melnono.rsa.MyBase64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA&Sign加解密工具
 * RSA为非对称加密
 */

public class RSAUtils {

    /**
     * 非对称密钥算法
     */
    private static final String KEY_ALGORITHM = "RSA";

    // RSA密钥的长度
    private static int KEYSIZE = 1024;
    /**
     * Base64 text of an X.509-encoded public key; encrypt parses it again on every call.
     */
    private static String public_key_value ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCKRFad1RDxZ0FhPWZUuOZLl1wT8EsUgLYbL8Y/4F+JAudQexHX7ZRJUpbSKOvb2hfQwjRLiAKNQ+Pl5y1i3VLRXdYbwoveB6whL5OomwPkyj0oceR88HZLCM+3PFiiWkI25ncf7Y8KQPSqdELDHaklXrrXjNxZhd9ikPKSsX6m0QIDAQAB";

    /**
     * 获取密钥对
     *
     * @return 密钥对
     */
    private static Map<String, String> generateKeyPair() throws Exception {
        // Returns a map with the keys publicKey, privateKey and modulus, each holding Base64 text.
        // The public and private entries are the X.509 and PKCS#8 encodings that getPublicKey and
        // getPrivateKey read back.
        SecureRandom random = new SecureRandom();
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        generator.initialize(KEYSIZE, random);
        KeyPair keyPair = generator.generateKeyPair();
        byte[] publicKey = keyPair.getPublic().getEncoded();
        String publicKeyString = new String(MyBase64.encodeBase64(publicKey), "UTF-8");

        byte[] privateKey = keyPair.getPrivate().getEncoded();
        String privateKeyString = new String(MyBase64.encodeBase64(privateKey), "UTF-8");
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put("publicKey", publicKeyString);
        keyMap.put("privateKey", privateKeyString);

        // 公钥模数的Base64字符串
        RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
        // toByteArray is two's-complement, so a modulus with its top bit set gains a leading zero
        // byte; a 1024-bit modulus becomes 129 bytes before Base64.
        byte[] pri = MyBase64.encodeBase64(rsaPublicKey.getModulus().toByteArray());
        keyMap.put("modulus", new String(pri));

        return keyMap;
    }

    /**
     * 加密方法
     *
     * @param source 源数据
     * @return
     * @throws Exception
     */
    public static String encrypt(String source) throws Exception {
        PublicKey publicKey = getPublicKey(public_key_value);
        // 得到Cipher对象来实现对源数据的RSA加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // getBytes uses the platform default charset. With PKCS#1 v1.5 padding the input may be at
        // most the modulus length minus 11 bytes, which is 117 bytes for a 1024-bit key; longer
        // input makes doFinal throw.
        byte[] b = source.getBytes();
        // 执行加密操作
        byte[] b1 = cipher.doFinal(b);
        // The ciphertext is always exactly the modulus length, so the Base64 output has a fixed
        // length for a given key.
        return new String(MyBase64.encodeBase64(b1),"UTF-8");
    }

    /**
     * 解密算法
     *
     * @param cryptograph 密文
     * @return
     * @throws Exception
     */
    public static String decrypt(String cryptograph) throws Exception {
        String privateKey = "dsds";
        // 得到私钥
        PrivateKey key = getPrivateKey(privateKey);
        // 对数据解密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Base64-decodes the text and decrypts it, then builds the string with the platform
        // default charset, the same charset encrypt uses for its input.
        byte[] b1 = MyBase64.decodeBase64(cryptograph.getBytes());
        byte[] b = cipher.doFinal(b1);
        return new String(b);
    }

    /**
     * 获取公钥
     *
     * @param key 密钥字符串（经过base64编码）
     * @throws Exception
     */
    private static PublicKey getPublicKey(String key) throws Exception {
        byte[] keyBytes;
        // Text that is not valid Base64 X.509 key data makes generatePublic throw, and the
        // exception reaches the caller of encrypt.
        keyBytes = MyBase64.decodeBase64(key.getBytes());
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 获取私钥
     *
     * @param key 密钥字符串（经过base64编码）
     * @throws Exception
     */
    private static PrivateKey getPrivateKey(String key) throws Exception {
        byte[] keyBytes;
        // Works like getPublicKey, except that the decoded bytes must be a PKCS#8 private key.
        keyBytes = MyBase64.decodeBase64(key.getBytes());
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generatePrivate(keySpec);
    }

    /**
     * RSA签名
     *
     * @param content       待签名数据
     * @param privateKey    私钥
     * @return 签名值
     */
    private static String sign(String content, String privateKey) {
        // Any failure, from bad Base64 to an unusable key, is swallowed and null is returned, so
        // callers must check for null.
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( MyBase64.decodeBase64( privateKey.getBytes()) );
            KeyFactory keyf = KeyFactory.getInstance( "RSA" );
            PrivateKey priKey = keyf.generatePrivate( priPKCS8 );

            Signature signature = Signature
                    .getInstance( "SHA1WithRSA" );

            signature.initSign( priKey );
            // Both sign and checkSign hash the UTF-8 bytes, so a signature verifies regardless of
            // the default charset.
            signature.update( content.getBytes( "UTF-8" ) );

            byte[] signed = signature.sign();

            return new String( MyBase64.encodeBase64( signed ) );
        }
        catch (Exception e) {
        }

        return null;
    }

    /**
     * RSA验签名检查
     *
     * @param content       待签名数据
     * @param sign          签名值
     * @param publicKey     公钥
     * @return 布尔值
     */
    private static boolean checkSign(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // Decodes the string with MyBase64.decode2, unlike sign, which calls decodeBase64 on
            // bytes.
            byte[] encodedKey = MyBase64.decode2(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            Signature signature = Signature.getInstance("SHA1WithRSA");

            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));

            // Any exception also returns false, so a malformed key or signature looks the same as
            // a signature that does not match.
            return signature.verify(MyBase64.decode2(sign));
        } catch (Exception e) {
        }

        return false;
    }
}
