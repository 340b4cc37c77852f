package app.weather;

import api.ApiClient;
import api.WeatherApi;

import checks.NullChecks;

import converter.JsonConverterFactory;

import http.HttpClient;
import http.ServerUrl;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import json.JsonMapper;

import rest.BuiltInConverters;
import rest.DefaultAdapterFactory;
import rest.FutureAdapterFactory;
import rest.OptionalConverterFactory;
import rest.ResponseAdapter;
import rest.RestClient;
import rest.RuntimePlatform;
import rest.ServiceInvocationHandler;

/**
 * Builds one shared REST client for api.openweathermap.org and a WeatherApi proxy. The constructor
 * argument is stored as the "appId" parameter.
 */
public class WeatherService {

   public final WeatherApi service;
   public final Map<String,String>params;


   public WeatherService(String str){
      // The client is built only when ApiClient.instance is still null. Later constructions reuse
      // it.
      if (ApiClient.instance == null) {
         RuntimePlatform platform = RuntimePlatform.current;
         ArrayList arrayList = new ArrayList();
         ArrayList arrayList2 = new ArrayList();
         NullChecks.checkParameterNotNull("https://api.openweathermap.org", "$this$toHttpUrl");
         ServerUrl.Builder urlBuilder = new ServerUrl.Builder();
         urlBuilder.parse(null, "https://api.openweathermap.org");
         ServerUrl baseUrl = urlBuilder.build();
         List<String> segments = baseUrl.pathSegments;
         // Rejects a base URL whose last path segment is not empty, that is, one not ending in
         // "/".
         if (!"".equals(segments.get(segments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
         }
         JsonMapper jsonMapper = new JsonMapper();
         arrayList.add(new JsonConverterFactory(jsonMapper));
         HttpClient httpClient = new HttpClient(new HttpClient.Builder());
         Executor executor = platform.defaultCallbackExecutor();
         ArrayList arrayList3 = new ArrayList(arrayList2);
         DefaultAdapterFactory defaultFactory = new DefaultAdapterFactory(executor);
         // Adapter factory order: added factories (none here) come first. On platforms with Java 8
         // types, the future adapter comes before the default one.
         arrayList3.addAll(platform.hasJava8Types ? Arrays.asList(new ResponseAdapter.Factory[]{FutureAdapterFactory.INSTANCE, defaultFactory}) : Collections.singletonList(defaultFactory));
         // Capacity is added converters + built-ins + the optional converter when Java 8 types
         // exist. For example, one JSON converter on such a platform gives 1 + 1 + 1 = 3.
         ArrayList arrayList4 = new ArrayList(arrayList.size() + 1 + (platform.hasJava8Types ? 1 : 0));
         // Built-in converters are placed first, ahead of the JSON converter. The optional
         // converter goes last.
         arrayList4.add(new BuiltInConverters());
         arrayList4.addAll(arrayList);
         arrayList4.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
         ApiClient.instance = new RestClient(httpClient, baseUrl, Collections.unmodifiableList(arrayList4), Collections.unmodifiableList(arrayList3), executor, false);
      }
      RestClient restClient = ApiClient.instance;
      Objects.requireNonNull(restClient);
      // java.lang.reflect.Proxy can only implement interfaces, so a class declaration is rejected
      // here.
      if (!WeatherApi.class.isInterface()) {
         throw new IllegalArgumentException("API declarations must be interfaces.");
      }
      // Walks WeatherApi and every super-interface breadth-first. A generic interface anywhere in
      // the hierarchy is rejected.
      ArrayDeque arrayDeque = new ArrayDeque(1);
      arrayDeque.add(WeatherApi.class);
      while (!arrayDeque.isEmpty()) {
         Class cls = (Class) arrayDeque.removeFirst();
         if (cls.getTypeParameters().length != 0) {
            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
            builder.append(cls.getName());
            if (cls != WeatherApi.class) {
               builder.append(" which is an interface of ");
               builder.append(WeatherApi.class.getName());
            }
            throw new IllegalArgumentException(builder.toString());
         }
         Collections.addAll(arrayDeque, cls.getInterfaces());
      }
      // With eager validation, each non-static, non-default method is parsed now, so a bad
      // declaration fails here rather than on its first call.
      if (restClient.validateEagerly) {
         RuntimePlatform currentPlatform = RuntimePlatform.current;
         for (Method method : WeatherApi.class.getDeclaredMethods()) {
            if (!(currentPlatform.hasJava8Types && method.isDefault())) {
               if (!Modifier.isStatic(method.getModifiers())) {
                  restClient.loadServiceMethod(method);
               }
            }
         }
      }
      // Every call on service goes through ServiceInvocationHandler, backed by the shared client.
      this.service=(WeatherApi)Proxy.newProxyInstance(WeatherApi.class.getClassLoader(), new Class[]{WeatherApi.class}, new ServiceInvocationHandler(restClient, WeatherApi.class));
      this.params=new HashMap<>();
      // The key is "appId". The map is a mutable HashMap, so more parameters can be added later.
      params.put("appId",str);

   }

}
