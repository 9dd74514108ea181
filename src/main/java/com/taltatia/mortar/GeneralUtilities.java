/*
 * Reflection helpers that call a public method by name on an instance or class. They log and
 * return false on any failure instead of throwing. Arguments come as one flat varargs list: the
 * first half holds the Class types and the second half the matching values.
 */
package com.taltatia.mortar;

import android.util.Log;

import java.lang.reflect.Method;

class GeneralUtilities
{
	/**
	 * Looks up the method on the runtime class of inst, so inst must not be null.
	 */
	public static boolean CallClassMethodSimple(Object inst, String methodName, Object... params)
	{
		return CallClassMethod(inst, inst.getClass(), methodName, params);
	}

	public static boolean CallClassMethod(Object inst, String className,
			String methodName, Object... params)
	{
		try
		{
			Class clazz = Class.forName(className);

			return CallClassMethod(inst, clazz, methodName, params);
		} catch (ClassNotFoundException cnfe)
		{
			Log.w("GeneralUtilities.CallClassMethod", "Class not found! " + cnfe.toString());
		} catch (Exception e)
		{
			Log.e("GeneralUtilities.CallClassMethod", "Can't call " + methodName + " for class " + className + " : " + e.toString());
		}

		return false;
	}

	/**
	 * Example: (int.class, String.class, 5, "a") gives types [int, String] and arguments [5, "a"].
	 * The method's own return value is discarded; true only means invoke did not throw.
	 */
	public static boolean CallClassMethod(Object inst, Class clazz, String methodName, Object... params)
	{
		try
		{
			// An odd count is thrown here and caught by the generic handler below, so the result
			// is false.
			if (params.length % 2 != 0)
			{
				throw new Exception("Parameter list doesn't contain an even number of items - MUST be even (matching types against input)");
			}

			Class[] paramTypes = new Class[params.length / 2];
			Object[] paramList = new Object[paramTypes.length];

			for (int i = 0; i < paramTypes.length; ++i)
			{
				if (Class.class.isInstance(params[i]))
				{
					paramTypes[i] = (Class) params[i];
				}
				else
				{
					// A non-Class entry in the first half is only logged and its slot in
					// paramTypes is left null.
					Log.w("GeneralUtilities.CallClassMethod", "Parameter #" + i + " is not of type Class! : " + params[i].toString());
				}
			}

			for (int i = paramTypes.length; i < params.length; ++i)
			{
				paramList[i - paramTypes.length] = params[i];
			}

			// getMethod finds only public methods, including inherited ones.
			Method method = clazz.getMethod(methodName, paramTypes);

			method.invoke(inst, paramList);
			return true;
		} catch (ClassNotFoundException cnfe)
		{
			Log.w("GeneralUtilities.CallClassMethod", "Class not found! " + cnfe.toString());
		} catch (NoSuchMethodException nsme)
		{
			Log.w("GeneralUtilities.CallClassMethod", "Method " + methodName + " not found! " + nsme.toString());
		} catch (Exception e)
		{
			Log.e("GeneralUtilities.CallClassMethod", "Can't call " + methodName + " for class " + clazz.getSimpleName() + " : " + e.toString());
		}

		return false;
	}

	/**
	 * Passes a null instance, so the named method must be static.
	 */
	public static boolean CallStaticClassMethod(String className, String methodName, Object... params)
	{
		return CallClassMethod(null, className, methodName, params);
	}
}
