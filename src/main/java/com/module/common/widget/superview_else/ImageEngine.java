/*
 * Keeps one process-wide image loading Engine: install swaps it in, checkEngine installs a
 * DefaultEngine only when none is set, and load forwards a url and Callback to it, throwing if
 * neither has run first.
 */
package com.module.common.widget.superview_else;

import android.graphics.drawable.Drawable;

/**
 * Class: 加载图片引擎
 */
public class ImageEngine
{
	/**
	 * The JVM creates the single instance on the first access to Holder.
	 */
	private static final class Holder
	{
		private static final ImageEngine instance = new ImageEngine();
	}

	private Engine engine;

	private ImageEngine()
	{

	}

	public interface Callback
	{
		void onCompleted(Drawable drawable);
	}

	static void checkEngine()
	{
		if(Holder.instance.engine == null)
		{
			Holder.instance.engine = new DefaultEngine();
		}
	}

	public static void install(Engine engine)
	{
		synchronized(Holder.instance)
		{
			Holder.instance.engine = engine;
		}
	}

	static void load(String url, Callback callback)
	{
		if(Holder.instance.engine == null) throw new IllegalStateException("You must first install one engine!");
		Holder.instance.engine.load(url, callback);
	}
}
