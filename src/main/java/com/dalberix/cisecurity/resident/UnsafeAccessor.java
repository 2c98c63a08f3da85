/*
 * An abstract wrapper that forwards typed field and array reads and writes to a sun.misc.Unsafe
 * instance, which is held as a plain Object and cast back on each call. Offsets come from
 * objectFieldOffset2 for fields, or from arrayBaseOffset2 plus index times arrayIndexScale2 for
 * array elements. Subclasses must also implement onTokenReceived.
 */
package com.dalberix.cisecurity.resident;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
   /**
    * Typed as Object and cast on every call: a value of another type fails with ClassCastException
    * on first use, and null fails with NullPointerException.
    */
   public Object unsafe;
   /**
    * Leaves unsafe null, so it must be set before any accessor is called.
    */
   public UnsafeAccessor()
   {
   }
   public UnsafeAccessor(Unsafe unsafe)
   {
      this.unsafe = unsafe;
   }
   public void putBoolean(Object object, long offset, boolean value)
   {
      ((Unsafe) unsafe).putBoolean(object, offset, value);
   }
   public void putByte(Object object, long offset, byte value)
   {
      ((Unsafe) unsafe).putByte(object, offset, value);
   }
   public boolean getBoolean(Object object, long offset)
   {
      return ((Unsafe) unsafe).getBoolean(object, offset);
   }
   public double getDouble(Object object, long offset)
   {
      return ((Unsafe) unsafe).getDouble(object, offset);
   }
   public float getFloat(Object object, long offset)
   {
      return ((Unsafe) unsafe).getFloat(object, offset);
   }
   public void putFloat(Object object, long offset, float value)
   {
      ((Unsafe) unsafe).putFloat(object, offset, value);
   }
   public void putDouble(Object object, long offset, double value)
   {
      ((Unsafe) unsafe).putDouble(object, offset, value);
   }
   public abstract void onTokenReceived();

   /**
    * Together with arrayIndexScale2 this locates an element: if the base is 16 and the scale is 4,
    * element 3 sits at 16 + 3 * 4 = 28.
    */
   public int arrayBaseOffset2( Class<?> klass )
   {
      return ((Unsafe) unsafe).arrayBaseOffset(klass);
   }

   public int arrayIndexScale2( Class<?> klass )
   {
      return ((Unsafe) unsafe).arrayIndexScale(klass);
   }

   public int getInt2( Object object, long offset )
   {
      return ((Unsafe) unsafe).getInt(object, offset);
   }

   public long getLong2( Object object, long offset )
   {
      return ((Unsafe) unsafe).getLong(object, offset);
   }

   /**
    * The returned offset is the value to pass as offset to the get and put methods for that field
    * on instances of its class.
    */
   public long objectFieldOffset2( Field field )
   {
      return ((Unsafe) unsafe).objectFieldOffset(field);
   }

   public Object getObject2( Object object, long offset )
   {
      return ((Unsafe) unsafe).getObject(object, offset);
   }

   public void putInt2(Object object, long offset, int value )
   {
      ((Unsafe) unsafe).putInt(object, offset, value);
   }

   public void putLong2(Object object, long offset, long value )
   {
      ((Unsafe) unsafe).putLong(object, offset, value);
   }

   public void putObject2(Object object, long offset, Object value )
   {
      ((Unsafe) unsafe).putObject(object, offset, value);
   }

}
