/*
 * Obtains the device's OAID through an optional identifier SDK that is reached only by reflection,
 * so the app compiles and runs whether or not that SDK is bundled. loadOaid first initialises the
 * SDK's library entry if needed, then registers a dynamic proxy as the SDK's identifier listener.
 * When the SDK calls back, OaidListenerHandler reads the OAID from the supplier object and hands
 * it to the static callback. initOaid must be used so that the callback is stored before loading
 * starts.
 */
package ad.reward.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class OaidHelper {

	/**
	 * Shared between initOaid, which sets it, and the listener proxy, which reads it through
	 * getCallback; it is static, so a later initOaid call replaces the receiver for every pending
	 * lookup.
	 */
	public static OaidCallback callback;
	
	public static void loadOaid(Context context) {
		
		try {
			// Step one: if the library class exists and its static classLoader field is still
			// null, InitEntry is called once with the context. Any failure, including the class
			// being absent, is swallowed so that step two still runs.
			Class<?> JLibraryClass = Class.forName("com.bun.miitmdid.core.JLibrary");
			Field field = JLibraryClass.getField("classLoader");
			if (field.get(JLibraryClass) == null) {
				JLibraryClass.getMethod("InitEntry",new Class[]{Context.class}).invoke(JLibraryClass, new Object[]{context});
				Log.e("----", "field:" + field.toString());
			}
		} catch (Exception e) {
		}
		try {
		    Class<?> listenerClass;
			try{
                // The listener interface is looked up under three package names in turn; if the
                // last one is also missing, the ClassNotFoundException reaches the outer catch and
                // no lookup is started.
                listenerClass = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
            }catch (ClassNotFoundException ec){
                try{
                    listenerClass = Class.forName("com.bun.supplier.IIdentifierListener");
                }catch (ClassNotFoundException ed){
                    listenerClass = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
                }
            }
			OaidListenerHandler myHandler = new OaidListenerHandler();
			// The proxy implements whichever listener interface was found, so every SDK callback
			// is routed to OaidListenerHandler.invoke.
			Object listenerProxy = Proxy.newProxyInstance(context.getClassLoader(), new Class[]{listenerClass}, myHandler);

			Class<?> helperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");

			// InitSdk is called statically with (context, true, listener); the int it returns is
			// only logged when non-zero, and the OAID arrives later through the proxy, not from
			// this value.
			int result = (int)helperClass.getDeclaredMethod("InitSdk", new Class[]{Context.class,boolean.class,listenerClass}).invoke(null, new Object[]{context,true,listenerProxy});
			if (result != 0){
				Log.e("----", "msa sdk error: " + String.valueOf(result));
			}

		} catch (Exception e) {
			Log.e("----", "msa sdk error2: " + e.getMessage());
		}
	}

	public static void initOaid(Context context,OaidCallback oaidCallback) {
		try {
			// The callback is stored before loadOaid runs because the SDK may call the listener
			// during InitSdk.
			callback = oaidCallback;
			try {
				loadOaid(context);
			} catch (Throwable e) {
				Log.e("----", "getOAID error " + e.getMessage());
			}
		} catch (Exception e) {
			Log.e("----", e.getMessage());
		}
	}
	
	public static class OaidListenerHandler implements InvocationHandler{

		@Override
		public Object invoke(Object proxy, Method method, Object[] args){
			try{
				Log.e("----", "oaid:IdentifyListenerHandler");
				// Only OnSupport is handled, and only when its first argument is true; every other
				// method call on the proxy just logs and returns null.
				if("OnSupport".equals(method.getName())){
					boolean isSupport = (Boolean)args[0];
					if(isSupport){
                        Class<?> supClass;
                        try{
                            supClass = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
                        }catch (ClassNotFoundException ec){
                            try{
                                supClass = Class.forName("com.bun.supplier.IdSupplier");
                            }catch (ClassNotFoundException ed){
                                supClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
                            }
                        }
						Log.e("----", "oaid1:" + supClass.toString());
						Method getID = supClass.getDeclaredMethod("getOAID");
						String oaid = (String) getID.invoke(args[1]);
						// A null or empty OAID is dropped, so the callback fires only with a
						// usable value.
						if (getCallback() != null && !TextUtils.isEmpty(oaid)) {
							getCallback().onOaid(oaid);
						}
						Log.e("----", "oaid2:"+oaid);
					}
				}
			}catch(Exception e){
				Log.e("----", "oaid:"+e.getMessage());
			}
			return null;
		}
	}
	
	public static OaidCallback getCallback() {
		return callback;
	}
	
    //定义回调接口
    public interface OaidCallback {
        void onOaid(String oaid); 
    }

}
