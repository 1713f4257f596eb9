package androidx.databinding;

/**
 * The app's merged data binding mapper, which DataBindingUtil asks for every binding: one mapper
 * per package that has data binding layouts in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belvarex.foundation.DataBinderMapperImpl());
    addMapper(new com.belvarex.tutorial.DataBinderMapperImpl());
    addMapper(new com.belvarex.crm.DataBinderMapperImpl());
    addMapper(new com.belvarex.growth.DataBinderMapperImpl());
    addMapper(new com.belvarex.onboarding.lessons.DataBinderMapperImpl());
    addMapper(new com.belvarex.rewards.DataBinderMapperImpl());
    addMapper(new com.belvarex.food.DataBinderMapperImpl());
    addMapper(new com.belvarex.community.post.presentation.DataBinderMapperImpl());
    addMapper(new com.belvarex.cards.DataBinderMapperImpl());
  }
}
