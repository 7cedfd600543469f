package android.databinding;

/**
 * The app's merged mapper, as the data-binding compiler writes it: it starts from the app mapper,
 * which names the module mappers (base, chart, common, mvp and the adapters library).
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jaldedex.trade.DataBinderMapperImpl());
    }
}
