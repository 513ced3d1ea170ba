package unnamed;

public final class ValueOps {
   /**
    * Returned for unknown target types and passed to convertTo to build a zero of the requested
    * type.
    */
   private static final Integer ZERO = new Integer(0);
   /**
    * Wrapper classes compared by identity against requested types and operand classes; each is
    * null until loadClass fills it on first use.
    */
   private static Class byteClass;
   private static Class shortClass;
   private static Class integerClass;
   private static Class longClass;
   private static Class floatClass;
   private static Class doubleClass;
   private static Class characterClass;

   /**
    * Text form for comparisons: null becomes "", a String is returned as is, and anything else
    * uses toString, giving "" if toString throws.
    */
   private static String asString(Object value, HttpHelper unused) {
      if (value == null) {
         return "";
      } else if (value instanceof String) {
         return (String)value;
      } else {
         try {
            return value.toString();
         } catch (Exception e) {
            return "";
         }
      }
   }

   /**
    * Returns value as an instance of type, which is expected to be a numeric wrapper; other types
    * mostly give Integer 0. For example, coerce("12", Long) gives Long 12, coerce(Boolean.TRUE,
    * Long) gives Long 0, and coerce(300, Byte) gives Byte 44 through convertTo's narrowing cast.
    */
   public static Object coerce(Object value, Class type, HttpHelper unused) {
      // Null and "" both become the zero of type.
      if (value != null && !"".equals(value)) {
         // A Character becomes its char code, then converts like any other number.
         if (value instanceof Character) {
            return convertTo(new Integer((Character)value), type);
         } else if (value instanceof Boolean) {
            return convertTo(ZERO, type);
         } else if (value.getClass() == type) {
            return value;
         } else if (value != null && (isIntegralClass(value.getClass()) || isFloatingClass(value.getClass()))) {
            return convertTo(value, type);
         } else if (value instanceof String) {
            try {
               String number = (String)value;
               if (type == (byteClass == null ? (byteClass = loadClass("java.lang.Byte")) : byteClass)) {
                  return new Byte(Byte.parseByte(number));
               } else if (type == (shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass)) {
                  return new Short(Short.parseShort(number));
               } else if (type == (integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)) {
                  return new Integer(Integer.parseInt(number));
               } else if (type == (longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass)) {
                  return new Long(Long.parseLong(number));
               } else if (type == (floatClass == null ? (floatClass = loadClass("java.lang.Float")) : floatClass)) {
                  return new Float(Float.parseFloat(number));
               } else if (type == (doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass)) {
                  return new Double(Double.parseDouble(number));
               } else {
                  return new Integer(0);
               }
            } catch (Exception e) {
               // A parse failure, as with "abc" as Integer or the out-of-range "300" as Byte,
               // gives the zero of type.
               return convertTo(ZERO, type);
            }
         } else if (type == (byteClass == null ? (byteClass = loadClass("java.lang.Byte")) : byteClass)) {
            return new Byte((byte)0);
         } else if (type == (shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass)) {
            return new Short((short)0);
         } else if (type == (integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)) {
            return new Integer(0);
         } else if (type == (longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass)) {
            return new Long(0L);
         } else if (type == (floatClass == null ? (floatClass = loadClass("java.lang.Float")) : floatClass)) {
            return new Float(0.0F);
         } else if (type == (doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass)) {
            return new Double(0.0D);
         } else {
            return ZERO;
         }
      } else {
         return convertTo(ZERO, type);
      }
   }

   /**
    * Uses Java casts, so floating values truncate toward zero and wider integers keep low bits:
    * Double 2.9 to Integer gives 2, and Long 4294967297 to Integer gives 1.
    */
   private static Object convertTo(Object value, Class type) {
      if (type == (byteClass == null ? (byteClass = loadClass("java.lang.Byte")) : byteClass)) {
         return new Byte((byte)toInt(value));
      } else if (type == (shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass)) {
         return new Short((short)toInt(value));
      } else if (type == (integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass)) {
         return new Integer(toInt(value));
      } else if (type == (longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass)) {
         return new Long(toLong(value));
      } else if (type == (floatClass == null ? (floatClass = loadClass("java.lang.Float")) : floatClass)) {
         // A Float target is handled inline for each wrapper; anything else gives 0.0F.
         return value instanceof Character ? new Float((float)(Character)value) : (value instanceof Byte ? new Float((float)(Byte)value) : (value instanceof Short ? new Float((float)(Short)value) : (value instanceof Integer ? new Float((float)(Integer)value) : (value instanceof Long ? new Float((float)(Long)value) : (value instanceof Float ? new Float((float)(Float)value) : (value instanceof Double ? new Float((float)((Double)value).doubleValue()) : new Float(0.0F)))))));
      } else if (type == (doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass)) {
         return new Double(toDouble(value));
      } else {
         return ZERO;
      }
   }

   /**
    * Null and "" are FALSE, and a Boolean is returned as is. A String is TRUE only when it equals
    * "true" ignoring case, so "TRUE" is TRUE while "yes" and "1" are FALSE. Every other object,
    * even Integer 0, is TRUE.
    */
   public static Boolean toBoolean(Object value, HttpHelper unused) {
       if (value != null && !"".equals(value)) {
           if (value instanceof Boolean) {
               return (Boolean)value;
           } else {
               return value instanceof String ? ("true".equalsIgnoreCase((String)value) ? Boolean.TRUE : Boolean.FALSE) : Boolean.TRUE;
           }
       } else {
           return Boolean.FALSE;
       }
   }

   /**
    * Codes follow ComponentRegistry.evaluate; both operands null gives Integer 0, and an unknown
    * code throws IllegalStateException.
    */
   public static Object arithmetic(Object value1, Object value2, int code, HttpHelper unused) {
      if (value1 == null && value2 == null) {
         return ZERO;
      } else if (!isFloatingPoint(value1) && !isFloatingPoint(value2) && !isDecimalString(value1) && !isDecimalString(value2)) {
         long currentLongResult = toLong(coerce(value1, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, null));
         long currentLongOperand = toLong(coerce(value2, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, null));
         switch(code) {
         case 42:
            currentLongResult *= currentLongOperand;
            return new Long(currentLongResult);
         case 43:
            currentLongResult += currentLongOperand;
            return new Long(currentLongResult);
         case 45:
            currentLongResult -= currentLongOperand;
            return new Long(currentLongResult);
         default:
            throw new IllegalStateException();
         }
      } else {
         // Double path: "1.5" + 2 gives Double 3.5.
         double currentFloatResult = toDouble(coerce(value1, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass, null));
         double currentFloatOperand = toDouble(coerce(value2, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass, null));
         switch(code) {
         case 42:
            currentFloatResult *= currentFloatOperand;
            return new Double(currentFloatResult);
         case 43:
            currentFloatResult += currentFloatOperand;
            return new Double(currentFloatResult);
         case 45:
            currentFloatResult -= currentFloatOperand;
            return new Double(currentFloatResult);
         default:
            throw new IllegalStateException();
         }
      }
   }

   /**
    * Code 60 tests less than, 62 greater than, 103 at most and 108 at least; any other code
    * throws. Floating operands take precedence over integral ones, and integral over strings.
    */
   public static Boolean compare(Object value1, Object value2, int operator, HttpHelper unused) {
      if (!isFloatingPoint(value1) && !isFloatingPoint(value2)) {
         if (!isIntegral(value1) && !isIntegral(value2)) {
            // With no number and no String on either side, as for two Booleans or two nulls, the
            // result is always FALSE.
            if (!(value1 instanceof String) && !(value2 instanceof String)) {
               return Boolean.FALSE;
            } else {
               // Compares the text forms lexicographically, so "10" < "9" is TRUE and null
               // compares as "".
               String valueString1 = asString(value1, null);
               String valueString2 = asString(value2, null);
               boolean currentBoolResult;
               switch(operator) {
               case 60:
                  currentBoolResult = valueString1.compareTo(valueString2) < 0;
                  break;
               case 62:
                  currentBoolResult = valueString1.compareTo(valueString2) > 0;
                  break;
               case 103:
                  currentBoolResult = valueString1.compareTo(valueString2) <= 0;
                  break;
               case 108:
                  currentBoolResult = valueString1.compareTo(valueString2) >= 0;
                  break;
               default:
                  throw new IllegalStateException();
               }

               return currentBoolResult ? Boolean.TRUE : Boolean.FALSE;
            }
         } else {
            // An integral value on either side forces long comparison, coercing the other side, so
            // "abc" counts as 0 and "abc" < 5 is TRUE.
            long currentLongOperand1 = toLong(coerce(value1, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, null));
            long currentLongOperand2 = toLong(coerce(value2, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, null));
            boolean currentBoolResult;
            switch(operator) {
            case 60:
               currentBoolResult = currentLongOperand1 < currentLongOperand2;
               break;
            case 62:
               currentBoolResult = currentLongOperand1 > currentLongOperand2;
               break;
            case 103:
               currentBoolResult = currentLongOperand1 <= currentLongOperand2;
               break;
            case 108:
               currentBoolResult = currentLongOperand1 >= currentLongOperand2;
               break;
            default:
               throw new IllegalStateException();
            }

            return currentBoolResult ? Boolean.TRUE : Boolean.FALSE;
         }
      } else {
         // Any Float or Double forces double comparison: 2 < 2.5 is TRUE.
         double currentFloatOperand1 = toDouble(coerce(value1, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass, null));
         double currentFloatOperand2 = toDouble(coerce(value2, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass, null));
         boolean currentBoolResult;
         switch(operator) {
         case 60:
            currentBoolResult = currentFloatOperand1 < currentFloatOperand2;
            break;
         case 62:
            currentBoolResult = currentFloatOperand1 > currentFloatOperand2;
            break;
         case 103:
            currentBoolResult = currentFloatOperand1 <= currentFloatOperand2;
            break;
         case 108:
            currentBoolResult = currentFloatOperand1 >= currentFloatOperand2;
            break;
         default:
            throw new IllegalStateException();
         }

         return currentBoolResult ? Boolean.TRUE : Boolean.FALSE;
      }
   }

   /**
    * Code 61 keeps the raw result, 33 inverts it, and anything else throws IllegalStateException.
    */
   private static Boolean equalityResult(boolean result, int operator) {
      switch(operator) {
      case 33:
         return !result ? Boolean.TRUE : Boolean.FALSE;
      case 61:
         return result ? Boolean.TRUE : Boolean.FALSE;
      default:
         throw new IllegalStateException();
      }
   }

   /**
    * Checks run in order: same reference, null, floating, integral, Boolean, String, then equals.
    */
   public static Boolean equality(Object value1, Object value2, int operator, HttpHelper unused) {
      // The same reference, including two nulls, is equal before any type check.
      if (value1 == value2) {
         return equalityResult(true, operator);
      } else if (value1 != null && value2 != null) {
         if (!isFloatingPoint(value1) && !isFloatingPoint(value2)) {
            if (!isIntegral(value1) && !isIntegral(value2)) {
               if (!(value1 instanceof Boolean) && !(value2 instanceof Boolean)) {
                  if (!(value1 instanceof String) && !(value2 instanceof String)) {
                     try {
                        // Plain objects fall back to equals; if equals throws, the result is
                        // FALSE.
                        return equalityResult(value1.equals(value2), operator);
                     } catch (Exception e) {
                        return Boolean.FALSE;
                     }
                  } else {
                     // A String on either side compares text forms, so "x" equals any object whose
                     // toString is "x".
                     String valueString1 = asString(value1, null);
                     String valueString2 = asString(value2, null);
                     return equalityResult(valueString1.equals(valueString2), operator);
                  }
               } else {
                  // A Boolean on either side compares truthiness, so Boolean.TRUE equals "True"
                  // and also any non-string object such as a Vector.
                  return equalityResult(toBoolean(value1, null).booleanValue() == toBoolean(value2, null).booleanValue(), operator);
               }
            } else {
               // Compares as long, so "5" equals Integer 5 and Long 5 equals Integer 5.
               return equalityResult(toLong(coerce(value1, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, null)) == toLong(coerce(value2, longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass, null)), operator);
            }
         } else {
            // Compares as double, so Integer 2 equals Double 2.0.
            return equalityResult(toDouble(coerce(value1, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass, null)) == toDouble(coerce(value2, doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass, null)), operator);
         }
      } else {
         return equalityResult(false, operator);
      }
   }

   /**
    * Null and non-numbers give 0, a Long keeps its low 32 bits, and floating values truncate
    * toward zero.
    */
   private static int toInt(Object value) {
      if (value instanceof Character) {
         return (Character)value;
      } else if (value instanceof Byte) {
         return (Byte)value;
      } else if (value instanceof Short) {
         return (Short)value;
      } else if (value instanceof Integer) {
         return (Integer)value;
      } else if (value instanceof Long) {
         return (int)((Long)value).longValue();
      } else if (value instanceof Float) {
         return (int)((Float)value).floatValue();
      } else {
         return value instanceof Double ? (int)((Double)value).doubleValue() : 0;
      }
   }

   /**
    * Null and non-numbers give 0, and floating values truncate toward zero, so -2.9 gives -2.
    */
   public static long toLong(Object value) {
      if (value instanceof Character) {
         return (long)(Character)value;
      } else if (value instanceof Byte) {
         return (long)(Byte)value;
      } else if (value instanceof Short) {
         return (long)(Short)value;
      } else if (value instanceof Integer) {
         return (long)(Integer)value;
      } else if (value instanceof Long) {
         return (Long)value;
      } else if (value instanceof Float) {
         return (long)((Float)value).floatValue();
      } else {
         return value instanceof Double ? (long)((Double)value).doubleValue() : 0L;
      }
   }

   /**
    * Null and non-numbers give 0.0.
    */
   public static double toDouble(Object value) {
      if (value instanceof Character) {
         return (double)(Character)value;
      } else if (value instanceof Byte) {
         return (double)(Byte)value;
      } else if (value instanceof Short) {
         return (double)(Short)value;
      } else if (value instanceof Integer) {
         return (double)(Integer)value;
      } else if (value instanceof Long) {
         return (double)(Long)value;
      } else if (value instanceof Float) {
         return (double)(Float)value;
      } else {
         return value instanceof Double ? (Double)value : 0.0D;
      }
   }

   /**
    * True only for Float and Double instances; null is false.
    */
   public static boolean isFloatingPoint(Object value) {
      return value != null && isFloatingClass(value.getClass());
   }

   private static boolean isFloatingClass(Class type) {
      return type == (floatClass == null ? (floatClass = loadClass("java.lang.Float")) : floatClass) || type == (doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass);
   }

   /**
    * True for a String containing '.', 'e' or 'E' anywhere, as in "3.0" or "1e3"; the other
    * characters are not checked, and non-strings are false.
    */
   public static boolean isDecimalString(Object value) {
      if (value instanceof String) {
         String text = (String)value;

         int length = text.length();
         for(int i = 0; i < length; i++) {
            char ch;
            if ((ch = text.charAt(i)) == '.' || ch == 'e' || ch == 'E') {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   /**
    * Tests the exact class for Byte, Short, Character, Integer and Long, so a Character counts as
    * integral; null is false.
    */
   private static boolean isIntegral(Object value) {
      return value != null && isIntegralClass(value.getClass());
   }

   private static boolean isIntegralClass(Class type) {
      return type == (byteClass == null ? (byteClass = loadClass("java.lang.Byte")) : byteClass) || type == (shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass) || type == (characterClass == null ? (characterClass = loadClass("java.lang.Character")) : characterClass) || type == (integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass) || type == (longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass);
   }

   /**
    * Turns a missing class into NoClassDefFoundError, so the lazy cache expressions need no
    * checked-exception handling.
    */
   private static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
