/*
 * Inflates the app's layouts through Android data binding under a plain Application. It checks
 * that the generated Impl classes are chosen, that binding fields are the very views with matching
 * ids, and that binding a view from another layout is rejected. The last test derives an expected
 * Impl class name from every R.layout field, inflates each layout that has one, and checks the
 * count.
 */
package com.melriza.hdgjj.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melriza.hdgjj.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The data-binding runtime with the app's own mappers: layout id and root tag to binding, ids to fields. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BindingTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(RuntimeEnvironment.getApplication());
    }

    @Test
    public void setContentViewBindsTheActivityLayoutThroughTheAppMapper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityMainBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_main);

        assertTrue(binding instanceof ActivityMainBindingImpl);
        // Each field must be the same view object that is in the activity's hierarchy, which is
        // why assertSame is used.
        assertSame(activity.findViewById(R.id.fragment), binding.fragment);
        assertSame(activity.findViewById(R.id.ll_bottom), binding.llBottom);
        assertSame(activity.findViewById(R.id.home_rb1), binding.homeRb1);
        assertSame(activity.findViewById(R.id.home_rb5_text), binding.homeRb5Text);
        // The root's layout tag is consumed and the binding is registered on the root instead.
        assertNull(binding.getRoot().getTag());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // A new binding has work pending until executePendingBindings runs it; after that, nothing
        // remains pending.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void inflateFillsEverySlotAndARootThatIsAlsoAField() {
        ActivityLoginBinding binding = ActivityLoginBinding.inflate(inflater());
        View root = binding.getRoot();

        // In activity_login the root view itself has an id, so the scrlll field holds the root.
        assertSame(root, binding.scrlll);
        assertSame(root.findViewById(R.id.close_tv), binding.closeTv);
        assertSame(root.findViewById(R.id.register1), binding.register1);
        assertSame(root.findViewById(R.id.register), binding.register);
        assertSame(root.findViewById(R.id.keyboardViewPlace), binding.keyboardViewPlace);
    }

    @Test
    public void inflateAttachedToAParentBindsTheAddedChild() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The placeholder child puts the inflated layout at index 1, which shows that attaching
        // appends after existing children and that getRoot returns the appended view.
        parent.addView(new View(RuntimeEnvironment.getApplication()));

        ActivityAgreementBinding binding = ActivityAgreementBinding.inflate(inflater(), parent, true);

        assertSame(parent.getChildAt(1), binding.getRoot());
        assertSame(parent.findViewById(R.id.yinsi), binding.yinsi);
    }

    @Test(expected = IllegalArgumentException.class)
    public void bindingAViewOfAnotherLayoutIsRefused() {
        View agreementRoot = inflater().inflate(R.layout.activity_agreement, null);

        // agreementRoot carries activity_agreement's layout tag, so the GongLue binding refuses it
        // with an IllegalArgumentException.
        ActivityGongLueBinding.bind(agreementRoot);
    }

    @Test
    public void everyBoundLayoutInflatesToItsOwnBinding() throws Exception {
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            // Example: the field activity_main becomes
            // com.melriza.hdgjj.databinding.ActivityMainBindingImpl.
            StringBuilder name = new StringBuilder("com.melriza.hdgjj.databinding.");
            for (String part : field.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            name.append("BindingImpl");
            try {
                // Layouts with no generated Impl class are skipped and not counted.
                Class.forName(name.toString());
            } catch (ClassNotFoundException notBound) {
                continue;
            }
            // DataBindingUtil looks up the binding from the layout id alone, and the result must
            // be exactly the Impl class named after that layout.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater(), field.getInt(null), null, false);
            assertEquals(field.getName(), name.toString(), binding.getClass().getName());
            bound++;
        }
        // Pins the number of bound layouts, so adding or removing a bound layout means updating
        // this number.
        assertEquals(34, bound);
    }
}
