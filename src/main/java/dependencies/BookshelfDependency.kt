package dependencies

/** What a bookshelf host resolves through Koin (see KoinScopeResolver); it declares no members. */
interface BookshelfDependency
