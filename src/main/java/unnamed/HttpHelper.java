/*
 * Static helpers: factories that wrap suppliers, transformers and mappers into Deferred tasks,
 * view-tree teardown, byte serialization through a Serializer, small string and table utilities,
 * and a blocking HTTP request that returns parsed JSON. An instance keeps a history stack of
 * BackstackItem entries that can be capped in size.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpHelper {
   /**
    * History capacity: 0 keeps nothing, a negative value means no limit, and a positive value
    * drops the oldest entry when the history is full.
    */
   private final int historySize;
   private final Stack history;

   /**
    * Wraps a supplier in a FunctionTask; the supplier is not called until the task's run is
    * called.
    */
   public static Deferred fromSupplier(Supplier supplier) {
      return new FunctionTask(supplier);
   }

   /**
    * Chains a second deferred step, which the transformer builds from the source's result.
    */
   public static Deferred transform(Deferred source, Transformer transformer) {
      return new ChainedTask(source, transformer);
   }

   /**
    * Completes with the mapper's result for the source's value.
    */
   public static Deferred map(Deferred source, Mapper mapper) {
      return new MappedTask(source, mapper);
   }

   /**
    * Builds a line border of width 1 and a fixed colour, then sets the rounded and shadowed flags.
    */
   public static BorderStyle createBorder(int width, int color, boolean rounded, boolean shadowed) {
      LineBorder builder;
      (builder = new LineBorder(1, 11316396)).setRounded(rounded);
      builder.setShadowed(shadowed);
      return builder;
   }

   public HttpHelper(int historySize) {
      this.history = new Stack();
      this.historySize = historySize;
   }

   public HttpHelper() {
      this(-1);
   }

   public boolean isEmpty() {
      return this.history.empty();
   }

   /**
    * With capacity 3 and history [A, B, C], pushing D removes A at index 0 and leaves [B, C, D].
    */
   public void push(BackstackItem entry) {
      if(this.historySize == 0) {
         return;
      } else {
         if(this.historySize >= 0 && this.history.size() == this.historySize) {
            this.history.removeElementAt(0);
         }

         this.history.push(entry);
      }
   }

   /**
    * Stack.pop and peek throw EmptyStackException on an empty history, so check isEmpty first.
    */
   public BackstackItem pop() {
      return (BackstackItem)this.history.pop();
   }

   public BackstackItem peek() {
      return (BackstackItem)this.history.peek();
   }

   public void clear() {
      this.history.removeAllElements();
   }

   public void remove(BackstackItem entry) {
      // The latest equal entry goes: a dialog's sits above an earlier page of the same kind.
      int i = this.history.lastIndexOf(entry);
      // Matching uses equals; an entry that is not in the history is ignored.
      if(i >= 0) {
         this.history.removeElementAt(i);
      }
   }

   /**
    * Destroys the component's controller, if it has one, and then recurses depth-first into each
    * child of a container, so a parent is torn down before its children.
    */
   public static void destroyTree(UiComponent component) {
      ViewController controller;
      if((controller = getController(component)) != null) {
         controller.destroy();
      }

      if(!(component instanceof Container)) {
         return;
      } else {
         Container container = (Container)component;

         for(int i = 0; i < container.getChildCount(); ++i) {
            UiComponent child = container.getChild(i);
            destroyTree(child);
         }

      }
   }

   public static ViewController getController(UiComponent component) {
      return (ViewController)component.getAttribute("ViewController");
   }

   /**
    * An embedded component's controller is the one stored on its first child.
    */
   public static ViewController getController(EmbeddedComponent component) {
      return getController(component.getChild(0));
   }

   /**
    * Writes into memory through a DataOutputStream; an IOException from the serializer becomes an
    * IllegalStateException with the same message.
    */
   public static byte[] serialize(Object value, Serializer serializer) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(bytes);

      try {
         serializer.write(value, output);
      } catch (IOException e) {
         throw new IllegalStateException(e.getMessage());
      }

      return bytes.toByteArray();
   }

   /**
    * Truncated data makes a read throw an IOException, which is rethrown as an
    * IllegalStateException.
    */
   public static Object deserialize(byte[] data, Serializer serializer) {
      ByteArrayInputStream bytes = new ByteArrayInputStream(data);
      DataInputStream input = new DataInputStream(bytes);

      try {
         return serializer.read(input);
      } catch (IOException e) {
         throw new IllegalStateException(e.getMessage());
      }
   }

   /**
    * Copies each source element to the same index of target; a shorter target throws
    * ArrayIndexOutOfBoundsException after filling the slots it has.
    */
   public static void copyArray(Object[] source, Object[] target) {
      int index;
      int last = (index = source.length) - 1;
      index = 0;

      while(index <= last) {
         target[index] = source[index];
         ++index;
      }

   }

   /**
    * Example: replacing "-" with "+" in "a-b-c" appends "a+" and then "b+", leaves "c" in text,
    * and returns "a+b+c".
    */
   public static String replaceAll(String text, String target, String replacement) {
      StringBuffer buffer = new StringBuffer();

      int index;
      while((index = text.indexOf(target)) >= 0) {
         buffer.append(text.substring(0, index));
         buffer.append(replacement);
         text = text.substring(index + target.length());
      }

      // An empty buffer means nothing has been produced yet. That covers the case of no match and
      // the case where every match had an empty prefix and an empty replacement, so the remaining
      // text is the full answer.
      if(buffer.length() == 0) {
         return text;
      } else {
         buffer.append(text);
         return buffer.toString();
      }
   }

   // Loads and parses a JSON response, following at most 10 redirects.
   public static Object request(String url, Hashtable query, Hashtable form, boolean useGet) throws ValidationException {
      // The outer catch hands every throwable, checked or not, to rethrow unchanged.
      try {
         // Each pass makes one request. A 3xx reply sets url to the Location header and loops
         // again, so ten redirects in a row end the loop.
         for(int attempt = 0; attempt < 10; ++attempt) {
            // The query is appended on every pass, redirect targets included. Pairs are joined
            // with & in table order and sent as given, e.g. {q=x} turns url into url?q=x.
            if(query != null) {
               StringBuffer queryBuffer = new StringBuffer();
               boolean first = true;
               Enumeration keys = query.keys();

               while(keys.hasMoreElements()) {
                  String key = (String)keys.nextElement();
                  String value = (String)query.get(key);
                  if(first) {
                     first = false;
                  } else {
                     queryBuffer.append('&');
                  }

                  queryBuffer.append(key).append('=').append(value);
               }

               String queryString = queryBuffer.toString();
               StringBuffer urlBuffer;
               (urlBuffer = new StringBuffer()).append(url);
               urlBuffer.append('?');
               urlBuffer.append(queryString);
               url = urlBuffer.toString();
            }

            // Declared before the try so that the finally block can close whatever was opened.
            HttpConnection connection = null;
            InputStream input = null;
            Reader reader = null;
            OutputStream output = null;

            try {
               try {
                  (connection = (HttpConnection)Connector.open(url)).setRequestMethod(useGet ? "GET" : "POST");
                  // A GET never sends the form; a POST without a form sends no body.
                  if(!useGet && form != null) {
                     String body = encodeForm(form);
                     connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                     // Content-Length counts UTF-8 bytes rather than characters, so an "é" in the
                     // body adds 2.
                     connection.setRequestProperty("Content-Length", Integer.toString(body.getBytes("UTF-8").length));
                     output = connection.openOutputStream();
                     OutputStreamWriter writer;
                     (writer = new OutputStreamWriter(output, "UTF-8")).write(body);
                     writer.flush();
                     output.close();
                  }

                  int responseCode = connection.getResponseCode();
                  // Only the status class matters: 2xx responses are parsed, 3xx responses
                  // redirect, and any other status throws.
                  switch(responseCode / 100) {
                  case 2:
                     input = connection.openInputStream();
                     String encoding;
                     // The response encoding falls back to UTF-8 when the server gives none.
                     if((encoding = connection.getEncoding()) == null) {
                        encoding = "UTF-8";
                     }

                     reader = new InputStreamReader(input, encoding);
                     JsonParser parser = new JsonParser();
                     // Returning here still runs the finally block, which closes the reader, the
                     // stream and the connection after parsing.
                     return parser.parse(reader);
                  case 3:
                     url = connection.getHeaderField("Location");
                     break;
                  default:
                     StringBuffer message;
                     (message = new StringBuffer()).append("Unsupported error code: ");
                     message.append(responseCode);
                     throw new ValidationException(message.toString());
                  }
               } catch (IOException e) {
                  e.printStackTrace();
                  StringBuffer message;
                  (message = new StringBuffer("Failed to load url: ")).append(url);
                  message.append("\nReason: ");
                  message.append(e.getMessage());
                  throw new ValidationException(message.toString());
               }
            } finally {
               // Each close has its own try, so one failing close does not skip the others; close
               // errors are ignored.
               try {
                  if(reader != null) {
                     reader.close();
                  }
               } catch (Exception e) {
                  ;
               }

               try {
                  if(input != null) {
                     input.close();
                  }
               } catch (Exception e) {
                  ;
               }

               try {
                  if(output != null) {
                     output.close();
                  }
               } catch (Exception e) {
                  ;
               }

               try {
                  if(connection != null) {
                     connection.close();
                  }
               } catch (Exception e) {
                  ;
               }
            }
         }

         // Reached only after ten passes that each ended in a redirect.
         throw new ValidationException("Maximum redirect count reached");
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   /**
    * Builds a one-entry Hashtable; a null key or value throws NullPointerException, as Hashtable
    * does.
    */
   public static Hashtable singleEntry(String key, String value) {
      Hashtable table = new Hashtable(1);
      table.put(key, value);
      return table;
   }

   /**
    * If both keys are equal, the second value replaces the first.
    */
   public static Hashtable pairEntries(String firstKey, String firstValue, String secondKey, String secondValue) {
      Hashtable table = new Hashtable(2);
      table.put(firstKey, firstValue);
      table.put(secondKey, secondValue);
      return table;
   }

   /**
    * Packs all fields into one form field that holds a JSON-like object, with values inserted as
    * given: {a=1, b=2} gives _content={"a":"1", "b":"2"}, in table order.
    */
   private static String encodeForm(Hashtable fields) {
      StringBuffer buffer = new StringBuffer();
      buffer.append("_content=");
      buffer.append('{');
      boolean first = true;
      Enumeration keys = fields.keys();

      while(keys.hasMoreElements()) {
         String key = (String)keys.nextElement();
         String value = (String)fields.get(key);
         if(first) {
            first = false;
         } else {
            buffer.append(", ");
         }

         buffer.append("\"").append(key).append("\":\"").append(value).append("\"");
      }

      buffer.append('}');
      return buffer.toString();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
