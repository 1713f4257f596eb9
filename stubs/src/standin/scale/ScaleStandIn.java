// Plain stand-in for the Bluetooth body scale that the conair_scale part talks to (a device, not rebuilt). It
// answers the commands that the app's own protocol code writes (a frame: header, version, descriptor byte,
// ..., checksum) with the frames the app's parser reads (hex text: chars 4-5 the descriptor, 6-7 the page
// or the scale type, 8-9 the flags byte, 10-13 the weight):
// - delete history (descriptor 0x08): an acknowledgement;
// - request user info (0x01): its three pages of user slots (slots 1 to 9), a held user's slot carrying the
//   user's id and a set flag, the others empty;
// - send user (0x02): "user set" (f2), and the user's id is held in the slot that the command names.
// Stepping on it (stepOn) gives a weight-only reading in kilograms with one decimal: a settling frame, then
// a stable one.
package standin.scale;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ScaleStandIn {
    private final String[] slots = new String[9];

    /** The frames the scale answers to a command written to it. */
    public List<String> answer(byte[] command) {
        List<String> frames = new ArrayList<>();
        switch (command[2]) {
            case 0x08:
                frames.add(frame("F0", "00", ""));
                break;
            case 0x01:
                for (int page = 1; page <= 3; page++) {
                    StringBuilder data = new StringBuilder();
                    for (int slot = (page - 1) * 3; slot < page * 3; slot++) {
                        data.append(slots[slot] == null ? "000000000" + "0" : pad(slots[slot], 9) + "1");
                    }
                    frames.add(frame("F1", String.format(Locale.ROOT, "%02d", page), data.toString()));
                }
                break;
            case 0x02: {
                // 40 bits after the descriptor: the user's id followed by the slot's digit.
                String idWithSlot = hex(command, 3, 5);
                int slot = Character.digit(idWithSlot.charAt(idWithSlot.length() - 1), 10);
                if (slot >= 1 && slot <= 9) slots[slot - 1] = idWithSlot.substring(0, idWithSlot.length() - 1);
                frames.add(frame("F2", "00", ""));
                break;
            }
            default:
                break;
        }
        return frames;
    }

    /** The frames of a weigh-in of the given kilograms (one decimal): settling, then stable. */
    public List<String> stepOn(double kilograms) {
        String value = String.format(Locale.ROOT, "%04X", Math.round(kilograms * 10));
        List<String> frames = new ArrayList<>();
        frames.add(frame("F3", "02", "00" + value));
        frames.add(frame("F3", "02", "01" + value));
        return frames;
    }

    private static String frame(String descriptor, String second, String data) {
        return pad("CAA0" + descriptor + second + data, 40);
    }

    private static String pad(String text, int length) {
        StringBuilder builder = new StringBuilder(text.toUpperCase(Locale.ROOT));
        while (builder.length() < length) builder.append('0');
        return builder.toString();
    }

    private static String hex(byte[] bytes, int from, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = from; i < from + count && i < bytes.length; i++) builder.append(String.format(Locale.ROOT, "%02x", bytes[i]));
        return builder.toString();
    }
}
