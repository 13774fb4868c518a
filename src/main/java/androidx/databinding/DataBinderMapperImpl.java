package androidx.databinding;

/**
 * What the data binding compiler would have generated: DataBindingUtil creates this class by name
 * and it hands lookups on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brasavo.aa.DataBinderMapperImpl());
    }
}
