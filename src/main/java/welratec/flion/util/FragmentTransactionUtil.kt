/*
 * Static helpers that run fragment transactions on a given FragmentManager: one adds a fragment
 * with slide animations and tracks it, the other replaces the container's content without
 * animation and without tracking. Both can push the transaction onto the back stack under the
 * fragment's class simple name, and both commit with commitAllowingStateLoss.
 */
package welratec.flion.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import welratec.flion.R
import java.util.ArrayList

class FragmentTransactionUtil private constructor() {

    init {
        // utility holder, never instantiated
        throw AssertionError()
    }

    companion object {
        private val alAddFragment = ArrayList<Fragment>()

        /**
         * Also stores the fragment in alAddFragment, which holds a reference to every fragment
         * added here until that fragment is destroyed.
         */
        fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, fragmentContainerId: Int, tag: String, addToBackStack: Boolean) {
            val transaction = fragmentManager.beginTransaction()
            // Argument order is enter, exit, popEnter, popExit: the two slide_left animations play
            // when adding, the two slide_right ones when this transaction is popped.
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit)
            transaction.add(fragmentContainerId, fragment, tag)
            if (addToBackStack) {
                // The entry is named by class, not by tag, so two fragments of one class share a
                // back stack entry name.
                transaction.addToBackStack(fragment::class.java.simpleName)
            }
            // Does not throw if the host has already saved its state, but such a change may be
            // lost when state is restored.
            transaction.commitAllowingStateLoss()
            alAddFragment.add(fragment)
            fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Runs once the fragment reaches ON_DESTROY, whether it was popped, removed or
                    // torn down with its host.
                    alAddFragment.remove(fragment)
                }
            })
        }

        fun replaceWithoutAnimationFragment(fragmentManager: FragmentManager, fragment: Fragment, fragmentContainerId: Int, tag: String, addToBackStack: Boolean) {
            val transaction = fragmentManager.beginTransaction()
            // Removes every fragment currently in this container before adding the new one; the
            // tracking list is not updated here.
            transaction.replace(fragmentContainerId, fragment, tag)
            if (addToBackStack) {
                transaction.addToBackStack(fragment::class.java.simpleName)
            }
            transaction.commitAllowingStateLoss()
        }

    }
}
