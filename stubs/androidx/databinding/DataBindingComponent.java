// Stand-in for the androidx.databinding.DataBindingComponent interface that the data-binding compiler generates:
// it would hold the instance binding adapters; the app's layouts use none, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
