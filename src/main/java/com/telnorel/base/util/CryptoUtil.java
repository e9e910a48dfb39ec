/*
 * Builds query-style strings from a string map and computes MD5 hex digests. Both map methods copy
 * the keys, sort them in natural String order and read values in that order, so the result does
 * not depend on the map's iteration order. MD5 is independent of them and shares no state.
 */
package com.telnorel.base.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CryptoUtil {

    public static  String UrlArgMapValuesToSortString(Map<String,String> argMap ){
        Set<String> keySet = argMap.keySet();
        // The keys are sorted in a copy, so the caller's map is not reordered; the fixed-size list
        // from Arrays.asList still allows an in-place sort.
        String[] keyAry = argMap.keySet().toArray(new String[keySet.size()]);
        List<String> keyList = Arrays.asList(keyAry);
        Collections.sort(keyList);
        String ret = "";
        for(int i=0;i<keyList.size();i++){
            String key = keyList.get(i);
            // Values are joined with no separator, e.g. {b="x", a="1"} gives "1x"; string
            // concatenation turns a null value into the text null.
            ret +=argMap.get(key);
        }
        return ret;
    }

    public static String UrlArgMapToSortString(Map<String,String> argMap) throws UnsupportedEncodingException {
        Set<String> keySet = argMap.keySet();
        String[] keyAry = argMap.keySet().toArray(new String[keySet.size()]);
        List<String> keyList = Arrays.asList(keyAry);
        Collections.sort(keyList);
        String ret = "";
        for(int i=0;i<keyList.size();i++){
            String key = keyList.get(i);
            String value= argMap.get(key);
            String encodedValue="";
            // A value that Util.StringIsNullOrEmpty reports as empty still emits the key with a
            // bare '=', e.g. {b="x y", a=""} becomes a=&b=x+y.
            if(!Util.StringIsNullOrEmpty(value))
                encodedValue= URLEncoder.encode(value,"UTF-8");
            ret +=(key+"="+encodedValue);
            if(i<keyList.size()-1){
                ret+="&";
            }

        }
        return ret;
    }

    /**
     * The input is encoded with the platform default charset. Each digest byte is masked to 0..255
     * and left-padded to two hex digits, e.g. 0x0A becomes 0a, giving 32 characters. An empty
     * string is returned if MD5 is unavailable.
     */
    public final static String MD5(String s) {
        String result = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes());
            byte[] bytes = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(0xFF & bytes[i]);
                while (hex.length() < 2)
                    hex = "0" + hex;
                sb.append(hex);
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
