/*
 * Looks for hooks in Java classes and collects every finding as a HookedItem in a static list. It
 * reads the preloaded class list, loads each class, and passes its static field types and native
 * methods to BagJni for a per-method verdict. All state is static and shared by every instance:
 * the caches, the preload list, the found items, the monitor and the cloud flag. The two public
 * scan entry points set the monitor and mode, then collectHookedItems clears that state and calls
 * the native Java and so scans. Progress goes to the monitor against a total of the preload count
 * plus 10, or plus 20 in cloud mode.
 */
package com.baidu.seclab.sps.core;

import android.content.Context;

import com.baidu.seclab.sps.bag.AntiHookInf;
import com.baidu.seclab.sps.bag.BagJni;
import com.baidu.seclab.sps.bag.ScanMonitor;
import com.baidu.seclab.sps.bag.ScanResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class AntiHookScanner implements AntiHookInf {
	public static String LOG_TAG = "SPS";
	/**
	 * Single-letter JVM descriptors, which toTypeDescriptor passes through unchanged when a type
	 * name is already in that form.
	 */
	private static String[] primitiveDescriptors = {"I", "Z", "B", "S", "C", "J", "F", "D", "V"};
	/**
	 * Maps Java primitive keywords to descriptor letters for toTypeDescriptor; scanClass also uses
	 * its keys to skip primitive classes.
	 */
	private static HashMap primitiveTypeMap = new HashMap() {
		{
			put("int", "I");
			put("boolean", "Z");
			put("byte", "B");
			put("short", "S");
			put("char", "C");
			put("long", "J");
			put("float", "F");
			put("double", "D");
			put("void", "V");
		}
	};
	/**
	 * scanClass gives no verdict for a class whose name starts with any of these prefixes.
	 */
	private static String[] systemPackagePrefixes = {"android.", "com.android.", "dalvik.", "libcore.", "java.", "javax.", "sun.", "org.apache.", "org.ccil.", "org.json.", "org.kxml2.", "org.xml."};
	/**
	 * This is a prefix match, so it also excludes names such as android.os.ParcelFileDescriptor,
	 * not just android.os.Parcel itself.
	 */
	private static String[] excludedClassPrefixes = {"android.os.Parcel"};
	/**
	 * Holds the number of class names read in the last scanPreloadClassInf run; the progress
	 * positions are computed from it.
	 */
	private static int preloadClassCount = 0;
	private static int totalProgress = 0;
	/**
	 * Maps a class name to the number of hooked members found in it, so a name listed twice is
	 * scanned only once per run.
	 */
	private static HashMap scannedClasses = new HashMap();
	/**
	 * Maps a class name to its scanClass result, which may be null.
	 */
	private static HashMap scanResultCache = new HashMap();
	private static List preloadedClasses = new LinkedList();
	/**
	 * Holds the findings of both the Java scans and the native callbacks; it is cleared at the
	 * start of collectHookedItems.
	 */
	private static List hookedItems = new LinkedList();
	/**
	 * When the monitor is null, progress is not reported and the class loop never stops early.
	 */
	protected static ScanMonitor monitor = null;
	/**
	 * In cloud mode the final progress step is left to scanWithCloud, and reportProgress never
	 * calls onSuccess.
	 */
	private static boolean cloudScan = false;
	
	@Override
	public final void scanPreloadClassInf() {
        ClassLoader classLoader = ClassLoader.getSystemClassLoader();
        // The single "preloaded-classes" resource is tried first; the "+ 0" leaves the count
        // unchanged.
        InputStream stream = classLoader.getResourceAsStream("preloaded-classes");
        int count = 0;
        if(stream != null) count = AntiHookScanner.readPreloadedClasses(stream) + 0;

        // Numbered parts preloaded-classes0 to preloaded-classes9 are read only when the single
        // resource is missing, and reading stops at the first missing part.
        if(stream == null) {
            int part;
            for(part = 0; part < 10; ++part) {
                InputStream partStream = classLoader.getResourceAsStream("preloaded-classes" + part);
                if(partStream == null) {
                    break;
                }

                count += AntiHookScanner.readPreloadedClasses(partStream);
            }
        }

        AntiHookScanner.preloadClassCount = count;
        // For example, 2000 listed classes give a total of 2010, or 2020 in cloud mode;
        // collectHookedItems then reports at 2000 and 2010, and scanWithCloud at 2020.
        AntiHookScanner.totalProgress = count + 10;
        if(AntiHookScanner.cloudScan) {
            AntiHookScanner.totalProgress += 10;
        }

        // This counter advances for every listed name, including skipped duplicates, so the class
        // phase ends with a report at exactly preloadClassCount.
        int classCount = 1;
        Iterator iter = AntiHookScanner.preloadedClasses.iterator();
        while(true) {
        	if(!iter.hasNext()) {
        		return;
        	}

            String className =  (String) iter.next();
            Class clazz = null;
            String internalClassName = AntiHookScanner.toClassName(className);
            // toClassName gives the same result when applied twice, so the lookup key equals the
            // key stored below.
            if(!AntiHookScanner.scannedClasses.containsKey(AntiHookScanner.toClassName(internalClassName))) {
                // A class that cannot be loaded is still recorded, with a count of 0, so it is not
                // tried again.
                clazz = AntiHookScanner.loadClass(internalClassName);
                int methodCount = 0;
                if(clazz != null) {
                    // The count sums hooked static fields and hooked native methods.
                    methodCount = 0 + AntiHookScanner.scanStaticFields(clazz);
                    methodCount += AntiHookScanner.scanNativeMethods(clazz);
                }

                AntiHookScanner.scannedClasses.put(internalClassName, methodCount);
            }

            // The loop stops as soon as the monitor's onProgress returns false.
            if(!AntiHookScanner.reportProgress(classCount, AntiHookScanner.totalProgress, internalClassName, AntiHookScanner.cloudScan)) {
                break;
            }

            ++classCount;
        }
	}

	@Override
	public final void addSoHookedItemInf(int iType, String hooker, String hookee, String methodDesc) {
		HookedItem hookedItem = new HookedItem();
		hookedItem.setType(iType);
		hookedItem.setHooker(hooker);
		hookedItem.setHookee(hookee);
		hookedItem.classifyTrust(hooker);
		hookedItem.setMethodName(methodDesc);
		hookedItems.add(hookedItem);
	}
	
	@Override
	public final List _AntiHookInf(ScanMonitor sm) {
		cloudScan = false;
		monitor = sm;
		return collectHookedItems();
	}

	@Override
	public final List _AntiHookInfWithCloud(ScanMonitor sm, Context context) {
		cloudScan = true;
		AntiHookBWList.init(context);
		monitor = sm;
		return scanWithCloud(context);
	}
	
	/**
	 * Trims each line, skips blank lines and lines starting with '#', and appends the rest to
	 * preloadedClasses. It returns the number of names added; on an IOException it returns the
	 * count read so far.
	 */
	private static int readPreloadedClasses(InputStream inputStream) {
		int count = 0;
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream), 256);
			while (true) {
				String line = br.readLine();
				if (line == null) {
					break;
				}
				
				line = line.trim();
				if (line.startsWith("#") || line.equals(""))
					continue;
				
				preloadedClasses.add(line);
				count += 1;
			}
			
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return count;
	}
	
	/**
	 * Modifier bit 8 is STATIC. Each static field with a hooked verdict becomes a type-1 item and
	 * adds one to the returned count.
	 */
	private static int scanStaticFields(Class clazz) {
		int result = 0;
		for (Field field : clazz.getDeclaredFields()) {
			if ((field.getModifiers() & 8L) != 0) {
				ScanResult scanResult = scanField(field, clazz);
				if (scanResult != null && scanResult.isHooked) {
					String hookerPath = scanResult.hookerPath;
					addHookedItem(1, clazz.getName(), field.getName(), hookerPath);
					result += 1;
				}
			}
		}

		return result;
	}

	/**
	 * The verdict is for the first non-native declared method only, in the order
	 * getDeclaredMethods returns them. It is null for a system-prefixed, excluded, primitive or
	 * interface class, or one with no non-native method. A cached null passes containsKey but
	 * fails the null check, so it is computed again on each call.
	 */
	private static ScanResult scanClass(Class clazz) {
		ScanResult result = null;
		String className = clazz.getName();
		if (scanResultCache.containsKey(toClassName(className))) {
			result = (ScanResult) scanResultCache.get(toClassName(className));
		}

		if (result == null) {
			String normalizedName = toClassName(className);
			boolean excluded = false;
			String[] prefixes = systemPackagePrefixes;
			int prefixCount = prefixes.length;
			int index;
			for (index = 0; index < prefixCount; ++index) {
				if (normalizedName.startsWith(prefixes[index])) {
					excluded = true;
					break;
				}
			}

			if (!excluded) {
				normalizedName = toClassName(className);
				prefixes = excludedClassPrefixes;
				excluded = false;
				for (index = 0; index < prefixes.length; ++index) {
					if (normalizedName.startsWith(prefixes[index])) {
						excluded = true;
						break;
					}
				}

				if (!excluded && !primitiveTypeMap.containsKey(className) && !clazz.isInterface()) {
					Method method = findNonNativeMethod(clazz.getDeclaredMethods());
					if (method != null) {
						result = scanMethod(clazz, method);
					}
				}
			}

			scanResultCache.put(className, result);
		}

		return result;
	}
	
	private static ScanResult scanMethod(Class clazz, Method method) {
		String methodName = method.getName();
		String methodSig = getMethodSignature(method);
		// For example, java.lang.String is sent as java/lang/String together with the method name,
		// its descriptor and whether it is static.
		return BagJni.bagHdScanMethod(toInternalName(clazz.getName()), methodName, methodSig, (method.getModifiers() & 8L) != 0);
	}

	/**
	 * Map-typed fields (HashMap, LinkedHashMap, WeakHashMap, TreeMap, Hashtable) and
	 * collection-typed fields (LinkedList, ArrayList, HashSet, LinkedHashSet, TreeSet, Vector,
	 * Stack) are judged by the runtime classes of their current contents; any other field is
	 * judged by its declared type.
	 */
	private static ScanResult scanField(Field field, Class clazz) {
		Class fieldType = field.getType();
		String fieldTypeName = fieldType.getCanonicalName();
		// Strips every "[]" so array fields are grouped by element type, for example
		// "java.util.HashMap[]" becomes "java.util.HashMap".
		String fieldTypeNameNoArray = toClassName(fieldTypeName.replaceAll("\\[\\]", ""));
		if (fieldTypeNameNoArray != null && !fieldTypeNameNoArray.equals("")) {
			Collection fieldValues = null;
			ScanResult result = null;
			if (!fieldTypeNameNoArray.equals("java.util.HashMap") && !fieldTypeNameNoArray.equals("java.util.LinkedHashMap") && !fieldTypeNameNoArray.equals("java.util.WeakHashMap") && !fieldTypeNameNoArray.equals("java.util.TreeMap") && !fieldTypeNameNoArray.equals("java.util.Hashtable")) {
				if (!fieldTypeNameNoArray.equals("java.util.LinkedList") && !fieldTypeNameNoArray.equals("java.util.ArrayList") && !fieldTypeNameNoArray.equals("java.util.HashSet") && !fieldTypeNameNoArray.equals("java.util.LinkedHashSet") && !fieldTypeNameNoArray.equals("java.util.TreeSet") && !fieldTypeNameNoArray.equals("java.util.Vector") && !fieldTypeNameNoArray.equals("java.util.Stack")) {
					result = scanClass(fieldType);
				} else {
					try {
						// Private static fields need setAccessible; get(null) works because
						// scanStaticFields passes only static fields.
						field.setAccessible(true);
						fieldValues = (Collection) field.get(null);
						if(fieldValues != null) {
							Iterator iterator = fieldValues.iterator();
							while(true) {
								if(!iterator.hasNext()) {
									break;
								}

								Object fieldValue = iterator.next();
								if(fieldValue == null) {
									continue;
								}

								// Iteration ends at the first hooked value; if none is hooked, the
								// result of the last non-null value is returned.
								result = scanFieldValue(field, clazz, fieldValue);
								if(result == null || !result.isHooked) {
									continue;
								}

								break;
							}

						}
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					field.setAccessible(true);
					Map fieldMapValues = (Map) field.get(null);
					if(fieldMapValues == null) {
						return result;
					}

					// Only the map's values are scanned, not its keys.
					Collection keyCollection = fieldMapValues.values();
					Iterator iter = keyCollection.iterator();
					while(true) {
						if(!iter.hasNext()) {
							return result;
						}

						Object fieldValue = iter.next();
						if(fieldValue == null) {
							continue;
						}

						result = scanFieldValue(field, clazz, fieldValue);
						if(result == null || !result.isHooked) {
							continue;
						}
						break;
					}

				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}

			return result;
		}
		return null;
	}
	
	private static int scanNativeMethods(Class clazz) {
		int result = 0;

		for(Method m : clazz.getDeclaredMethods()) {
			// Modifier bit 256 is NATIVE. Each hooked native method becomes a type-2 item.
			if((m.getModifiers() & 256L) != 0) {
				ScanResult hookedResult = scanMethod(clazz, m);
				if (hookedResult != null && hookedResult.isHooked) {
					String hookerPath = hookedResult.hookerPath;
					addHookedItem(2, clazz.getName(), m.getName(), hookerPath);
					result += 1;
				}
			}
		}

		return result;
	}
	
	private static ScanResult scanFieldValue(Field field, Class clazz, Object fieldValue) {
		// Uses the value's runtime class, so a subclass stored in a collection is judged rather
		// than the declared element type.
		return scanClass(fieldValue.getClass());
	}

	/**
	 * For example, "Ljava/lang/String;" becomes "java.lang.String" and "java/util/List" becomes
	 * "java.util.List"; a dotted name is returned unchanged.
	 */
	private static String toClassName(String paramWithoutPrimitive) {
		String name = paramWithoutPrimitive;
		if (name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		}

		return name.replace('/', '.');
	}
	
	private static Class loadClass(String className) {
		Class cls = null;
		try {
			// Class.forName(name) loads through this class's loader and initializes the class. The
			// fallback uses the system loader without initialization. Null means both attempts
			// threw ClassNotFoundException.
			cls = Class.forName(className);
		} catch (ClassNotFoundException e) {
		}

		if (cls == null) {
			try {
				cls = Class.forName(className, false, ClassLoader.getSystemClassLoader());
			} catch (ClassNotFoundException e) {
			}
		}

		return cls;
	}

	// Converts a Java type name into its JVM type descriptor.
	private static String toTypeDescriptor(String type) {
		String result;
		// Array names from Class.getName already carry descriptor-form elements. For example,
		// "[Ljava.lang.String;" becomes "[" plus "Ljava/lang/String;", and "[I" stays "[I".
		if (type.startsWith("[")) {
			int lastBracket = type.lastIndexOf("[");
			String elementType = type.substring(lastBracket + 1);
			result = type.substring(0, lastBracket + 1) + toTypeDescriptor(elementType);
			return result;
		} else if (primitiveTypeMap.containsKey(type)) {
			// Keyword names map directly, for example "int" becomes "I".
			return (String) primitiveTypeMap.get(type);
		} else {
			int isPrimitive = 0;
			String[] primitives = primitiveDescriptors;
			int primitiveCount = primitives.length;
			int index;
			for (index = 0; index < primitiveCount; ++index) {
				if (type.equals(primitives[index])) {
					isPrimitive = 1;
					break;
				}
			}

			if (isPrimitive != 0) {
				return type;
			}

			if (!type.startsWith("L") && !type.endsWith(";")) {
				// For example, "java.lang.String" becomes "Ljava/lang/String;".
				return ("L" + type + ";").replace('.', '/');
			}

			// A name already in "L...;" form only has its dots changed to slashes.
			return type.replace('.', '/');
		}
	}
	
	/**
	 * Returns the first method in array order whose NATIVE bit is clear, or null for an empty or
	 * all-native array.
	 */
	public static Method findNonNativeMethod(Method[] methods) {
		int m = 0;
		while(m < methods.length) {
			Method method = methods[m];
			if((method.getModifiers() & 256L) == 0) {
				return method;
			}
			++m;
		}

		return null;
	}
	
	/**
	 * Builds a JVM method descriptor. For example, int foo(String, long[]) gives
	 * "(Ljava/lang/String;[J)I", because "[J" passes through the array branch unchanged.
	 */
	public static String getMethodSignature(Method method) {
		String methodSignature = new String();
		Class[] arg_types = method.getParameterTypes();
		Class ret_type = method.getReturnType();
		methodSignature += "(";

		int argCount = arg_types.length;

		int index;
		for (index = 0; index < argCount; ++index) {
			methodSignature += AntiHookScanner.toTypeDescriptor(arg_types[index].getName());
		}

		methodSignature += ")";
		methodSignature += AntiHookScanner.toTypeDescriptor(ret_type.getName());

		return methodSignature;
	}
	
	/**
	 * Type 1 fills the field name and type 2 the method name; any other type sets only the class
	 * name and the hooker.
	 */
	private static void addHookedItem(int hooktype, String className, String memberName, String hooker) {
		HookedItem hookedItemInstance = new HookedItem();
		hookedItemInstance.setType(hooktype);
		hookedItemInstance.setClassName(className);
		if(hooktype == 1) {
			hookedItemInstance.setFieldName(memberName);
		}

		if(hooktype == 2) {
			hookedItemInstance.setMethodName(memberName);
		}

		hookedItemInstance.setHooker(hooker);
		hookedItemInstance.classifyTrust(hooker);
		hookedItems.add(hookedItemInstance);
	}
	
	/**
	 * Returns true when there is no monitor. onSuccess(null) fires only outside cloud mode when
	 * current equals total. The class loop tops out at total minus 10, so it is
	 * collectHookedItems' second report that triggers it.
	 */
	private static boolean reportProgress(int current, int total, String className, boolean withCloud) {
		boolean proceed = true;
		if (monitor != null) {
			proceed = monitor.onProgress(current, className, total);

			if (!withCloud && current == total) {
				monitor.onSuccess(null);
			}
		}

		return proceed;
	}
	
	private static List collectHookedItems() {
		// Clearing all four collections first makes each run start empty, so results from an
		// earlier scan are not mixed in.
		hookedItems.clear();
		scanResultCache.clear();
		scannedClasses.clear();
		preloadedClasses.clear();
		
		BagJni.bagAntiHookJava();
		// The two progress steps bracket the native so scan, at preloadClassCount and
		// preloadClassCount + 10.
		reportProgress(preloadClassCount, totalProgress, "Native Methods", cloudScan);
		BagJni.bagAntiHookSo();
		
		reportProgress(preloadClassCount + 10, totalProgress, "\u4e91\u626b\u63cf", cloudScan);
		
		// The returned list is a new list holding the same HookedItem objects, so a later clear of
		// hookedItems does not empty it.
		List result = new LinkedList();
		
		for(HookedItem item : (List<HookedItem>) hookedItems) {
			result.add(item);
			
			StringBuilder builder = new StringBuilder("[hook][");
			int code = item.getTrustLevel();
			String trustLevel = "unknown";
			// Trust codes 1 to 3 map to trust, suspicious and malicious; any other code is
			// labelled unknown.
			switch(code) {
			case 1:
				trustLevel = "trust";
				break;
			case 2:
				trustLevel = "suspicious";
				break;
			case 3:
				trustLevel = "malicious";
				break;
			default:
				break;
			}
			
			builder.append(trustLevel).append("]");
			
			builder.append("type: ");
			code = item.getType();
			String iType = "unknown";
			// Type codes 1 to 5 map to java field, java method, so got, so sym and so inline; any
			// other code is labelled unknown.
			switch(code) {
			case 1:
				iType = "java field";
				break;
			case 2:
				iType = "java method";
				break;
			case 3:
				iType = "so got";
				break;
			case 4:
				iType = "so sym";
				break;
			case 5:
				iType = "so inline";
				break;
			default:
				break;
			}
			
			builder.append(iType).append(", class name: ").append(item.getClassName()).append(", field name: ").append(item.getFieldName()).append(", method name: ").append(item.getMethodName()).append(", hooker: ").append(item.getHooker()).append(", hookee: ").append(item.getHookee());
			builder.toString();
		}

		return result;
	}
	
	private static List scanWithCloud(Context context) {
		cloudScan = true;
		List items = collectHookedItems();
		try {
			// Any exception from the cloud step is printed and swallowed, and that skips the final
			// progress report at preloadClassCount + 20.
			ScanTask.scan(context, items, monitor);
			reportProgress(AntiHookScanner.preloadClassCount + 10 + 10, AntiHookScanner.totalProgress, null, cloudScan);
		}
		catch(Exception ee) {
			ee.printStackTrace();
		}
		return null;
	}
	
	/**
	 * For example, "Ljava/lang/String;" and "java.lang.String" both become "java/lang/String".
	 */
	public static String toInternalName(String paramWithPrimitive) {
		return toClassName(paramWithPrimitive).replace('.', '/');
	}
}
