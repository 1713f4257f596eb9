/*
 * Supplies a SearchRepository by passing three network services to SearchModule's provider method:
 * the SearchService, the TagService and a GroupsSearchServiceV2, in that order. All three are held
 * from construction. get() forwards them to the static provideSearchRepository, so both entry
 * points give the same result, and each call asks the module again.
 */
package com.belvarex.community.connect.search.di;

import com.belvarex.community.connect.search.domain.SearchRepository;
import com.belvarex.community.connect.search.network.SearchService;
import com.belvarex.community.connect.tag.network.TagService;
import com.belvarex.community.groups.common.network.GroupsSearchServiceV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final SearchModule module;
  private final SearchService searchService;
  private final TagService tagService;
  private final GroupsSearchServiceV2 v2SearchService;

  public SearchModule_ProvideSearchRepositoryFactory(SearchModule module,
      SearchService searchService, TagService tagService, GroupsSearchServiceV2 v2SearchService) {
    this.module = module;
    this.searchService = searchService;
    this.tagService = tagService;
    this.v2SearchService = v2SearchService;
  }

  @Override
  public SearchRepository get() {
    return provideSearchRepository(module, searchService, tagService, v2SearchService);
  }

  public static SearchRepository provideSearchRepository(SearchModule instance,
      SearchService searchService, TagService tagService, GroupsSearchServiceV2 v2SearchService) {
    // The argument order must match the module method's order: search service, tag service, then
    // the groups search service. A null return makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchRepository(searchService, tagService, v2SearchService));
  }
}
