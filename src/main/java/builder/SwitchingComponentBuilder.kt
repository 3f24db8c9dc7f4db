package builder

import android.app.Service
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder

/**
 * The fragment (15), service (16), view (17), view-model (18) and view-with-fragment (19) component builders in
 * one class. The app declares no fragment, service, view or view-model bindings, so nothing builds these
 * components; build() says so if it is ever reached.
 */
class SwitchingComponentBuilder(private val id: Int) :
    FragmentComponentBuilder, ServiceComponentBuilder, ViewComponentBuilder, ViewModelComponentBuilder,
    ViewWithFragmentComponentBuilder {
    override fun fragment(fragment: Fragment) = this
    override fun service(service: Service) = this
    override fun view(view: View) = this
    override fun savedStateHandle(handle: SavedStateHandle) = this
    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
    override fun build(): Component = throw IllegalStateException("No bindings for component builder $id")

    interface Component : FragmentComponent, ServiceComponent, ViewComponent, ViewModelComponent, ViewWithFragmentComponent
}
