/*
 * Stand-in for JessYan's RetrofitUrlManager 1.4.0 (me.jessyan:retrofit-url-manager), which Maven Central does not
 * serve. Only the members the app calls: domains registered with putDomain, and the OkHttp builder hook whose
 * interceptor sends a request carrying a "Domain-Name" header to the base URL registered under that name.
 */
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String DOMAIN_NAME_HEADER = DOMAIN_NAME + ": ";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> mDomainNameHub = new ConcurrentHashMap<>();
    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds the interceptor that redirects requests by their Domain-Name header. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        if (builder == null) {
            throw new NullPointerException("builder cannot be null");
        }
        return builder.addInterceptor(mInterceptor);
    }

    public void putDomain(String domainName, String domainUrl) {
        if (domainName == null) {
            throw new NullPointerException("domainName cannot be null");
        }
        HttpUrl url = domainUrl == null ? null : HttpUrl.parse(domainUrl);
        if (url == null) {
            throw new IllegalArgumentException("You've configured an invalid url: " + domainUrl);
        }
        mDomainNameHub.put(domainName, url);
    }

    public HttpUrl fetchDomain(String domainName) {
        return domainName == null ? null : mDomainNameHub.get(domainName);
    }

    /**
     * Removes the Domain-Name header and, when that name is registered, swaps the request's scheme, host and port
     * for the registered ones and puts the registered path in front of the request's path.
     */
    public Request processRequest(Request request) {
        if (request == null) {
            return null;
        }
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null || domainName.isEmpty()) {
            return request;
        }
        Request.Builder newBuilder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domainUrl = fetchDomain(domainName);
        if (domainUrl != null) {
            newBuilder.url(parseUrl(domainUrl, request.url()));
        }
        return newBuilder.build();
    }

    private static HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        List<String> segments = new ArrayList<>();
        for (String s : domainUrl.encodedPathSegments()) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        segments.addAll(url.encodedPathSegments());
        for (int i = 0; i < url.pathSize(); i++) {
            builder.removePathSegment(0);
        }
        for (String s : segments) {
            builder.addEncodedPathSegment(s);
        }
        return builder.scheme(domainUrl.scheme()).host(domainUrl.host()).port(domainUrl.port()).build();
    }
}
