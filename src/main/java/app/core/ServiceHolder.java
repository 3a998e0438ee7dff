/*
 * Builds its cleaner once, at construction, through the factory reached from the given context.
 */
package app.core;

import android.content.Context;

public final class ServiceHolder{
	public final FileCleaner2 helper;
	public ServiceHolder(Context ctx1){
		helper=Preconditions2.instance(ctx1).cleanerFactory.create();
	}
}
