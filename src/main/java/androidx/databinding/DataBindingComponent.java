package androidx.databinding;

/**
 * What the data binding compiler would have generated: the component interface that binding
 * adapters hang on. The layouts declare no adapters, so it is empty.
 */
public interface DataBindingComponent {
}
