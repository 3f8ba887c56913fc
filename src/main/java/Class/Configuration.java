/*
 * Keeps string settings in a Hashtable filled lazily from the record store named Configuration;
 * Get and Set both call load first, and each Set writes the whole table back into record 1 as a
 * count followed by key and value pairs, the same form load reads.
 */
package Class;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/**
 * Settings kept in one record store, read once and then served from memory.
 */
public class Configuration {

    /**
     * Null until the first load; setting it back to null makes the next call reread the store.
     */
    static Hashtable values;

    public static String Get(String key) {
        load();
        String value = (String) values.get(key);
        // A missing key reads as an empty string, never null.
        return value == null ? "" : value;
    }

    public static void Set(String key, String value) {
        load();
        values.put(key, value);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(values.size());
            for (Enumeration e = values.keys(); e.hasMoreElements();) {
                String k = (String) e.nextElement();
                out.writeUTF(k);
                out.writeUTF((String) values.get(k));
            }
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore("Configuration", true);
            // The first save adds the record, which takes id 1 in a fresh store; later saves
            // overwrite that record.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void load() {
        // Reads the store only once; because the table is made before reading, a failed read
        // leaves it empty and isn't retried.
        if (values != null) {
            return;
        }
        values = new Hashtable();
        try {
            RecordStore store = RecordStore.openRecordStore("Configuration", true);
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                for (int n = in.readInt(); n > 0; n--) {
                    values.put(in.readUTF(), in.readUTF());
                }
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
