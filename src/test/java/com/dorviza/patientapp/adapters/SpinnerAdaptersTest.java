/*
 * Draws one row from each spinner and list adapter and checks its text. Most adapters are built
 * both from an array or list and from the two-argument constructor followed by add, so each
 * construction path is shown to draw its items. Rows are asked for with a null convertView, so no
 * recycled view is passed in, and the text helper needs the returned row itself to be a TextView.
 * Model items are built through Gson from a small JSON object that sets only the property the row
 * is expected to show.
 */
package com.dorviza.patientapp.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dorviza.patientapp.data.KeyValueItem;
import com.dorviza.patientapp.data.UsState;
import com.dorviza.risa.adapters.DayListAdapter;
import com.google.gson.Gson;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorviza.risa.adapters.SymptomSpinnerAdapter;
import com.dorviza.upadac.adapters.CheckedItemAdapter;
import report.model.CodeValue;

/** The spinner adapters draw their rows whichever constructor built them. */
@RunWith(RobolectricTestRunner.class)
public class SpinnerAdaptersTest {

    /**
     * Every adapter gets the Robolectric application context and 0 as its second argument; the
     * tests check only the text a row shows.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The parent passed to getView; the CheckedItemAdapter test passes a ListView instead.
     */
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Casts the row directly to TextView, so an adapter whose row only contains a TextView fails
     * here with a ClassCastException rather than at an assertion.
     */
    private static String text(android.view.View row) {
        return ((TextView) row).getText().toString();
    }

    @Test
    public void answerSpinnerAdapterDrawsStatesGivenAsAnArray() {
        // Both name and abbreviation are set, and the row must show the name.
        UsState ohio = new Gson().fromJson("{\"name\":\"Ohio\",\"abbreviation\":\"OH\"}", UsState.class);
        AnswerSpinnerAdapter adapter = new AnswerSpinnerAdapter(context, 0, new UsState[]{ohio});
        assertEquals("Ohio", text(adapter.getView(0, null, parent)));
        // The drop-down row must show the same text as the collapsed row.
        assertEquals("Ohio", text(adapter.getDropDownView(0, null, parent)));
        // Built empty, the adapter takes the added item at position 0.
        AnswerSpinnerAdapter added = new AnswerSpinnerAdapter(context, 0);
        added.add(ohio);
        assertEquals("Ohio", text(added.getView(0, null, parent)));
    }

    @Test
    public void checkedTextAdapterFromAListLeavesItsFirstRowEnabled() {
        CheckedTextAdapter adapter = new CheckedTextAdapter(context, 0, Arrays.asList("Mild", "Severe"));
        // Only the first row's enabled state is checked here, not its text.
        assertTrue(adapter.getView(0, null, parent).isEnabled());
    }

    @Test
    public void checkedTextAdapterDrawsRowsAddedAfterwards() {
        CheckedTextAdapter adapter = new CheckedTextAdapter(context, 0);
        adapter.add("Mild");
        assertEquals("Mild", text(adapter.getView(0, null, parent)));
    }

    @Test
    public void dayListAdapterDrawsDaysGivenAsAnArray() {
        DayListAdapter adapter = new DayListAdapter(context, 0, new String[]{"Monday", "Tuesday"});
        // Position 1 is read, so an adapter that always drew the first item would fail.
        assertEquals("Tuesday", text(adapter.getView(1, null, parent)));
        DayListAdapter added = new DayListAdapter(context, 0);
        added.add("Monday");
        // On the adapter built empty, the added day is checked through the drop-down view instead
        // of getView.
        assertEquals("Monday", text(added.getDropDownView(0, null, parent)));
    }

    @Test
    public void dropDownAdapterDrawsRowsAddedAfterwards() {
        DropDownAdapter adapter = new DropDownAdapter(context, 0);
        adapter.add("CVS");
        assertEquals("CVS", text(adapter.getView(0, null, parent)));
    }

    @Test
    public void genderListAdapterDrawsLabelsGivenAsAnArray() {
        GenderListAdapter adapter = new GenderListAdapter(context, 0, new String[]{"Female", "Male"});
        assertEquals("Male", text(adapter.getView(1, null, parent)));
    }

    @Test
    public void itemTextAdapterDrawsValuesGivenAsAnArray() {
        // Only the Value property is set, and the row must show it.
        CodeValue crohns = new Gson().fromJson("{\"Value\":\"Crohn's disease\"}", CodeValue.class);
        ItemTextAdapter adapter = new ItemTextAdapter(context, 0, new CodeValue[]{crohns});
        assertEquals("Crohn's disease", text(adapter.getView(0, null, parent)));
        ItemTextAdapter added = new ItemTextAdapter(context, 0);
        added.add(crohns);
        assertEquals("Crohn's disease", text(added.getView(0, null, parent)));
    }

    @Test
    public void optionSpinnerAdapterDrawsItemsAddedAfterwards() {
        // Only Key is set, and both constructors below must draw it as the row text.
        KeyValueItem zone = new Gson().fromJson("{\"Key\":\"Eastern\"}", KeyValueItem.class);
        OptionSpinnerAdapter adapter = new OptionSpinnerAdapter(context, 0);
        adapter.add(zone);
        assertEquals("Eastern", text(adapter.getView(0, null, parent)));
        // The three-argument constructor, given 0 for its extra argument, must draw added items
        // the same way.
        OptionSpinnerAdapter withId = new OptionSpinnerAdapter(context, 0, 0);
        withId.add(zone);
        assertEquals("Eastern", text(withId.getView(0, null, parent)));
    }

    @Test
    public void stringTextAdapterDrawsStringsGivenAsAnArray() {
        // Position 1 again, so the row must follow the index it is given.
        StringTextAdapter adapter = new StringTextAdapter(context, 0, new String[]{"01", "02"});
        assertEquals("02", text(adapter.getView(1, null, parent)));
        StringTextAdapter added = new StringTextAdapter(context, 0);
        added.add("01");
        assertEquals("01", text(added.getView(0, null, parent)));
    }

    @Test
    public void symptomsAdapterDrawsSymptomsGivenAsAnArray() {
        SymptomsAdapter adapter = new SymptomsAdapter(context, 0, new String[]{"Fatigue"});
        assertEquals("Fatigue", text(adapter.getView(0, null, parent)));
        SymptomsAdapter added = new SymptomsAdapter(context, 0);
        added.add("Fatigue");
        assertEquals("Fatigue", text(added.getView(0, null, parent)));
    }

    @Test
    public void symptomSpinnerAdapterDrawsValuesGivenAsAnArray() {
        CodeValue arm = new Gson().fromJson("{\"Value\":\"Arm\"}", CodeValue.class);
        // This adapter takes the report.model CodeValue type and is checked the same way as the
        // others, built from an array and built empty with an added item.
        SymptomSpinnerAdapter adapter = new SymptomSpinnerAdapter(context, 0, new CodeValue[]{arm});
        assertEquals("Arm", text(adapter.getView(0, null, parent)));
        SymptomSpinnerAdapter added = new SymptomSpinnerAdapter(context, 0);
        added.add(arm);
        assertEquals("Arm", text(added.getView(0, null, parent)));
    }

    @Test
    public void checkedItemAdapterDrawsValuesGivenAsAnArray() {
        // CheckedItemAdapter takes the CodeValue type from the upadac data package, built the same
        // way from JSON.
        com.dorviza.upadac.data.CodeValue crohns = new Gson().fromJson("{\"Value\":\"Crohn's disease\"}", com.dorviza.upadac.data.CodeValue.class);
        ListView list = new ListView(context);
        CheckedItemAdapter adapter = new CheckedItemAdapter(context, 0, new com.dorviza.upadac.data.CodeValue[]{crohns});
        assertEquals("Crohn's disease", text(adapter.getView(0, null, list)));
        CheckedItemAdapter added = new CheckedItemAdapter(context, 0);
        added.add(crohns);
        assertEquals("Crohn's disease", text(added.getView(0, null, list)));
    }
}
