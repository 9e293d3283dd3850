/*
 * Hands out implementations of the network interfaces. Every service here comes from the same
 * Retrofit passed in, so all of them share its base URL, HTTP client and converters.
 */
package network

import retrofit2.Retrofit

/** Creates each of the library server's services from one Retrofit instance. */
class RetrofitDb(private val retrofit: Retrofit) {
    /**
     * No getter caches its result; each call goes through retrofit.create again, so a caller that
     * reuses a service should keep the one it gets.
     */
    fun getStatisticsService(): StatisticsService = retrofit.create(StatisticsService::class.java)
    fun getMyVelvitroService(): MyVelvitroService = retrofit.create(MyVelvitroService::class.java)
    fun getLastUseService(): LastUseService = retrofit.create(LastUseService::class.java)
    fun getOnboardingService(): OnboardingService = retrofit.create(OnboardingService::class.java)
    fun getBookClubService(): BookClubService = retrofit.create(BookClubService::class.java)
    /**
     * PatronsService and RecordService both address patrons/{patronId} paths on this Retrofit's
     * base URL.
     */
    fun getPatronsService(): PatronsService = retrofit.create(PatronsService::class.java)
    fun getUserListService(): UserListService = retrofit.create(UserListService::class.java)
    fun getFollowUserListService(): FollowUserListService = retrofit.create(FollowUserListService::class.java)
    fun getHistoryService(): HistoryService = retrofit.create(HistoryService::class.java)
    fun getPartnerLibraryService(): PartnerLibraryService = retrofit.create(PartnerLibraryService::class.java)
    fun getChallengesService(): ChallengesService = retrofit.create(ChallengesService::class.java)
    fun getHoldService(): HoldService = retrofit.create(HoldService::class.java)
    fun getFindAwayService(): FindAwayService = retrofit.create(FindAwayService::class.java)
    fun getNubePlayerService(): NubePlayerService = retrofit.create(NubePlayerService::class.java)
    fun getNotificationsService(): NotificationsService = retrofit.create(NotificationsService::class.java)
    fun getDeviceService(): DeviceService = retrofit.create(DeviceService::class.java)
    fun getRecordService(): RecordService = retrofit.create(RecordService::class.java)
}
