package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by this name, as the data binding compiler generates it
 * for the app module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Adds the app module's mapper, so its layouts resolve to their bindings.
        addMapper(new com.galrilix.smart.gpslocation.share.compass.DataBinderMapperImpl());
    }
}
