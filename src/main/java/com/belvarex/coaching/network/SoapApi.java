/*
 * Sends meeting-finder SOAP requests over Retrofit with a Simple XML converter. findMeeting wraps
 * the coordinates and page in a RequestEnvelope, posts it through a freshly built client, and
 * delivers the parsed ResponseEnvelope on the Android main thread. An interceptor adds the
 * SOAPAction header to every call, and in the PSQA environment it also adds Basic authorization.
 */
package com.belvarex.coaching.network;

import android.content.Context;

import com.belvarex.coaching.model.soap.RequestEnvelope;
import com.belvarex.coaching.model.soap.ResponseEnvelope;
import com.belvarex.foundation.networking.retrofit.OkHttpClientFactory;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.foundation.networking.util.Env;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.foundation.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SoapApi {

    /**
     * Computed once when the class loads: the Base64 of a fixed user:password string, used as the
     * Basic credential.
     */
    public static String wirelessAuthHeader = Base64.encodeBytes("USERNAME:PASSWORD".getBytes());

    /**
     * Builds a new client, Retrofit instance and proxy on each call; nothing is cached between
     * requests.
     */
    private static RequestApi getRequestApi(Context context) {
        return getRestAdapter(context).create(RequestApi.class);
    }

    private static Retrofit getRestAdapter(Context context) {
        OkHttpClient.Builder builder = OkHttpClientFactory.newBuilder();
        builder.addInterceptor(new SoapHeaderInterceptor());
        // AnnotationStrategy lets the Persister honour @Convert annotations on the model classes
        // when reading and writing.
        Strategy strategy = new AnnotationStrategy();
        Serializer serializer = new Persister(strategy);
        RetrofitFactory factory = new RetrofitFactory(builder);
        return factory.getRetrofit(Host.MFS_SVCS.getUrl(), SimpleXmlConverterFactory.create(serializer));
    }

    public static Observable<ResponseEnvelope> findMeeting(Context context, double mLat, double mLong, int mCurrentPage) {
        RequestEnvelope requestEnvelope = new RequestEnvelope(mLat, mLong, mCurrentPage);
        // observeOn only moves result and error delivery to the main thread; it does not choose
        // where the request itself runs.
        return getRequestApi(context).findMeeting(requestEnvelope).observeOn(AndroidSchedulers.mainThread());
    }

    interface RequestApi {
        @Headers("Content-Type: text/xml; charset=UTF-8")
        @POST("/MeetingFinderService.svc")
        Observable<ResponseEnvelope> findMeeting(@Body RequestEnvelope requestEnvelope);
    }

    static class SoapHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder()
                    .addHeader("SOAPAction", "http://tempuri.org/ILocationFinderContract/GetMeetingLocations");
            // Authorization is added only when the environment is PSQA; other environments send
            // the SOAPAction header alone.
            if (Env.getEnv() == Env.PSQA) {
                builder.addHeader("Authorization", "Basic " + wirelessAuthHeader);
            }

            return chain.proceed(builder.build());
        }
    }
}
