/*
 * Supplies a SearchUseCase by combining a SearchRepository with a GroupsSearchUseCase through
 * SearchModule's provider method. Both inputs are fixed at construction, get() forwards them to
 * the static method, and nothing is cached.
 */
package com.belvarex.community.connect.search.di;

import com.belvarex.community.connect.search.domain.SearchRepository;
import com.belvarex.community.connect.search.domain.SearchUseCase;
import com.belvarex.community.groups.search.domain.GroupsSearchUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchUseCaseFactory implements Factory<SearchUseCase> {
  private final SearchModule module;
  private final SearchRepository repository;
  private final GroupsSearchUseCase groupsSearchUseCase;

  public SearchModule_ProvideSearchUseCaseFactory(SearchModule module, SearchRepository repository,
      GroupsSearchUseCase groupsSearchUseCase) {
    this.module = module;
    this.repository = repository;
    this.groupsSearchUseCase = groupsSearchUseCase;
  }

  @Override
  public SearchUseCase get() {
    return provideSearchUseCase(module, repository, groupsSearchUseCase);
  }

  public static SearchUseCase provideSearchUseCase(SearchModule instance, SearchRepository repository,
      GroupsSearchUseCase groupsSearchUseCase) {
    // The repository is passed first and the groups use case second. If the module returns null,
    // checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchUseCase(repository, groupsSearchUseCase));
  }
}
