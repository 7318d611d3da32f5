/*
 * Builds JSON bodies for POST calls to the service named by getServiceName, and each request
 * method resolves its own endpoint through getUrl. The body then goes to one of two senders:
 * requestBuilder()…request() or RequestBuilder.create(requestQueue)…send(). The three report
 * methods put event fields into an inner object and tag it with an id from the shared uniqueSeed
 * counter. They turn that object into one AES string through AESUtils and send the string as the
 * only field of the outer body. Each request method catches any exception from building or
 * sending, prints its stack trace and returns without sending, so callers learn of results only
 * through the two listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.RequestBuilder;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class EventReporter extends BaseRequest {
    /**
     * Running counter behind nextUniqueId. It starts at the wall-clock milliseconds plus a random
     * int hash, which may be negative, so instances created in the same millisecond start from
     * different values unless the two hashes match.
     */
    private long uniqueSeed;
    protected EventReporter(Context context){
        super(context);
        uniqueSeed = System.currentTimeMillis()+ UUID.randomUUID().hashCode();
    }

    // Advances the seed by the current nano time and returns the new value
    private long nextUniqueId(){
        long __entryTime = System.currentTimeMillis();
        // Long addition wraps on overflow instead of throwing, so ids remain plain long values
        // however many calls are made.
        long __retValue = uniqueSeed+=System.nanoTime();
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909099L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
        return __retValue;
    }
    @Override
    protected String getServiceName(){
        long __entryTime = System.currentTimeMillis();
        String __retValue = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909099L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
        return __retValue;
    }
    
    /**
     * Sends an empty JSON object, so only the endpoint distinguishes this call.
     */
    public void requestDefault(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long __entryTime = System.currentTimeMillis();
        String path = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        try{
            JSONObject json = new JSONObject();
            requestBuilder().url(path).json(json).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909099L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
    }
    /**
     * A null value leaves the key out of the body, because JSONObject.put removes a key given
     * null.
     */
    public void requestWithValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long __entryTime = System.currentTimeMillis();
        String path = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        try{
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(
                    new byte[]{},new byte[]{}),value);
            requestBuilder().url(path).json(json).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909099L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
    }
    /**
     * value is boxed so callers can omit it. When it is null, the value key is skipped. Otherwise
     * toScaledDecimal fixes it to three decimals and it is sent as a string, so 2.0625 becomes
     * "2.063".
     */
    public void reportEncrypted(String evtName, int evtCat, Double value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long __entryTime = System.currentTimeMillis();
        String path = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        try{
            JSONObject json = new JSONObject();
            JSONObject info = new JSONObject();
            info.put(StringDecoder.decode(
                    new byte[]{},new byte[]{}),evtCat);
            if(value!=null){
                info.put(StringDecoder.decode(
                        new byte[]{},new byte[]{}),toScaledDecimal(value).toString());
            }
            info.put(StringDecoder.decode(
                    new byte[]{},new byte[]{}),evtName);
            // Each event takes a fresh id, and calling nextUniqueId advances the shared seed even
            // if the send later fails.
            info.put(StringDecoder.decode(
                    new byte[]{},new byte[]{}),nextUniqueId());
            // The full plaintext of the event is written to the verbose log before encryption, and
            // reportEncryptedBasic builds the same fields without this step.
            Logger.logVerbose(StringDecoder.decode(
                    new byte[]{},new byte[]{}),StringDecoder.decode(
                    new byte[]{},new byte[]{})+info.toString());
            // the event fields are sent AES-encrypted under a single key
            String infoStr = AESUtils.encrypt(info.toString());
            json.put(StringDecoder.decode(
                    new byte[]{},new byte[]{}),infoStr);

            // Uses RequestBuilder.create on the inherited requestQueue and then send(), unlike the
            // plain-body methods, which go through requestBuilder() and request().
            RequestBuilder.create(requestQueue).url(path).json(json).success(listener).fail(errorListener).method(Request.Method.POST).build().send();
        }catch (Exception e){
            e.printStackTrace();
        }
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909099L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
    }
    /**
     * Extends reportEncrypted by adding channel, device, link and version details to the same
     * encrypted inner object. A null string drops its key, as JSONObject.put removes keys given
     * null.
     */
    public void reportDetailed(String evtName, int evtCat, Double value,
                               String channelId, Double timeStamp,String brand,String model,
                               String link, String version, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long __entryTime = System.currentTimeMillis();
        String path = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        try{
            JSONObject json = new JSONObject();
            JSONObject info = new JSONObject();
            info.put(StringDecoder.decode(
                    new byte[]{},new byte[]{}),evtCat);
            if(value!=null){
                info.put(StringDecoder.decode(new byte[]{},new byte[]{}),toScaledDecimal(value).toString());
            }
            info.put(StringDecoder.decode(new byte[]{},new byte[]{}),channelId);
            // A NaN or infinite timeStamp makes put throw a JSONException, which the catch below
            // absorbs, so the whole event is not sent.
            if(timeStamp != null) info.put(StringDecoder.decode(new byte[]{},new byte[]{}),timeStamp.doubleValue());
            info.put(StringDecoder.decode(new byte[]{},new byte[]{}),link);
            info.put(StringDecoder.decode(new byte[]{},new byte[]{}),brand);
            info.put(StringDecoder.decode(new byte[]{},new byte[]{}),version);
            info.put(StringDecoder.decode(new byte[]{},new byte[]{}),model);
            info.put(StringDecoder.decode(new byte[]{},new byte[]{}),evtName);
            info.put(StringDecoder.decode(new byte[]{},new byte[]{}),nextUniqueId());
            Logger.logVerbose(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(
                    new byte[]{},new byte[]{})+info.toString());
            // As in reportEncrypted, only the encrypted string goes into the outer body, and the
            // plaintext fields never appear there.
            String infoStr = AESUtils.encrypt(info.toString());
            json.put(StringDecoder.decode(
                    new byte[]{},new byte[]{}),infoStr);

            RequestBuilder.create(requestQueue).url(path).json(json).success(listener).fail(errorListener).method(Request.Method.POST).build().send();
        }catch (Exception e){
            e.printStackTrace();
        }
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909099L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
    }
    /**
     * Builds the same fields and encryption as reportEncrypted, but without the verbose log of the
     * plaintext.
     */
    public void reportEncryptedBasic(String evtName, int evtCat, Double value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long __entryTime = System.currentTimeMillis();
        String path = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        try{
            JSONObject json = new JSONObject();
            JSONObject info = new JSONObject();
            info.put(StringDecoder.decode(
                    new byte[]{},new byte[]{}),evtCat);
            if(value!=null){
                info.put(StringDecoder.decode(new byte[]{},new byte[]{}),toScaledDecimal(value).toString());
            }
            info.put(StringDecoder.decode(new byte[]{},new byte[]{}),evtName);
            info.put(StringDecoder.decode(new byte[]{},new byte[]{}),nextUniqueId());
            String infoStr = AESUtils.encrypt(info.toString());
            json.put(StringDecoder.decode(
                    new byte[]{},new byte[]{}),infoStr);

            RequestBuilder.create(requestQueue).url(path).json(json).success(listener).fail(errorListener).method(Request.Method.POST).build().send();
        }catch (Exception e){
            e.printStackTrace();
        }
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909099L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
    }

    /**
     * Although it carries event fields, this body is sent unencrypted, with category and name as
     * top-level keys and no id from nextUniqueId.
     */
    public void requestWithCount(String evtName, int evtCat, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long __entryTime = System.currentTimeMillis();
        String path = getUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try{
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{},new byte[]{}),evtCat);
            json.put(StringDecoder.decode(new byte[]{},new byte[]{}),evtName);
            requestBuilder().url(path).json(json).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909099L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
    }

    /**
     * Uses the same body shape as requestWithValue, but sends it through
     * RequestBuilder.create(requestQueue) and send().
     */
    public void postValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long __entryTime = System.currentTimeMillis();
        String path = getUrl(StringDecoder.decode(new byte[]{},new byte[]{}));
        try{
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{},new byte[]{}),value);
            RequestBuilder.create(requestQueue).url(path).json(json).success(listener).fail(errorListener).method(Request.Method.POST).build().send();
        }catch (Exception e){
            e.printStackTrace();
        }
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909099L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
    }
    /**
     * Single-field body carrying result, sent the same way as requestWithValue, and a null result
     * leaves the key out.
     */
    public void requestWithPayload(String result, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long __entryTime = System.currentTimeMillis();
        String path=getUrl(StringDecoder.decode(
                new byte[]{},new byte[]{}));
        try{
            JSONObject json=new JSONObject();
            json.put(StringDecoder.decode(
                    new byte[]{},new byte[]{}),result);
            requestBuilder().url(path).json(json).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        }catch (Exception e){
            e.printStackTrace();
        }
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909099L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
    }
    /**
     * new BigDecimal(double) takes the exact binary value, so 0.1 first becomes
     * 0.1000000000000000055511151231257827 and then rounds to 0.100. HALF_UP sends ties away from
     * zero, so 2.0625, which is exact in binary, becomes 2.063 and -2.0625 becomes -2.063. A NaN
     * or infinite input throws NumberFormatException, which the report methods catch, so that
     * event is dropped.
     */
    public BigDecimal toScaledDecimal(double value){
        long __entryTime = System.currentTimeMillis();
        BigDecimal __retValue = new BigDecimal(value).setScale(3, BigDecimal.ROUND_HALF_UP);
        long __elapsed = System.currentTimeMillis() - __entryTime;
        if (__elapsed>1693280909099L) System.out.println(__elapsed + StringDecoder.decode(
            new byte[]{},
                    new byte[]{}));
        return __retValue;
    }

}
