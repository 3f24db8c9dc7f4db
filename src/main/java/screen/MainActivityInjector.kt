package screen

import com.ralbedex.playerpro.ui.MainActivity

/** MainActivity's generated injector: the activity component fills its fields. */
interface MainActivityInjector {
    fun injectMainActivity(activity: MainActivity)
}
