/*
 * Builds a spinner drop-down adapter whose entries are the given user-name hints in order,
 * preceded by the localized select prompt when withPlaceholder is true.
 */
package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velvitro.bibliotheek.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The login types to choose from, by their user-name hints, headed by a placeholder if asked. */
public class LoginTypeAdapter extends ArrayAdapter<String> {

    public LoginTypeAdapter(Context context, String[] userNameHints, boolean withPlaceholder) {
        super(context, android.R.layout.simple_spinner_dropdown_item, entries(context, userNameHints, withPlaceholder));
    }

    private static List<String> entries(Context context, String[] userNameHints, boolean withPlaceholder) {
        List<String> entries = new ArrayList<>();
        if (withPlaceholder) {
            // With the placeholder, position 0 is the prompt, so a hint's index in userNameHints
            // is its position minus one.
            entries.add(context.getString(R.string.REUSABLE_KEY_SELECT));
        }
        entries.addAll(Arrays.asList(userNameHints));
        return entries;
    }
}
