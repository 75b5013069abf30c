/*
 * Holds a list of string options that may start with a blank entry, or else a single label/value
 * pair. The two constructors fill different fields.
 */
package app.options;

import java.util.ArrayList;

public class OptionList {
    private ArrayList<String> items = new ArrayList<>();
    private boolean leadingBlank;
    public String label;
    public String value;

    public OptionList(boolean leadingBlank) {
        this.leadingBlank = leadingBlank;
        // The blank is stored in items, so getItems returns it too.
        if(leadingBlank) {
            this.items.add("");
        }

    }

    public OptionList(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public boolean isLeadingBlank() {
        return this.leadingBlank;
    }

    public ArrayList<String> getItems() {
        return this.items;
    }

    public int getItemCount() {
        // Leaves the leading blank out of the count: a blank plus three added items gives 3.
        return this.leadingBlank?this.items.size() - 1:this.items.size();
    }

    public void addItem(String item) {
        this.items.add(item);
    }
}
