/*
 * Builds the add-members use case from an existing add-members repository and a profile client by
 * delegating to the module.
 */
package com.belvarex.community.groups.addmembers.common.di;

import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.community.groups.addmembers.common.domain.AddMembersRepository;
import com.belvarex.community.groups.addmembers.common.domain.AddMembersUseCase;

import dagger.internal.Preconditions;

public final class AddMembersModule_ProvideAddMembersUseCaseFactory {
  public static AddMembersUseCase provideAddMembersUseCase(AddMembersModule module,
      AddMembersRepository addMembersRepository, ProfileClient profileClient) {
    // The repository and profile client must already be built before this call. Because of the
    // not-null check, a module returning null fails at this point rather than later.
    return Preconditions.checkNotNullFromProvides(module.provideAddMembersUseCase(addMembersRepository, profileClient));
  }
}
