/*
 * An immutable, parcelable challenge value. Some fields have several getters: getName and getTitle
 * both return the title, and getAmount and getProgressMax both return the target. getStatus is
 * worked out again from progress and the clock on every call. writeToParcel and CREATOR must keep
 * the same field order.
 */
package ct;

import android.os.Parcel;
import android.os.Parcelable;

import challenge.ChallengeTimeUnit;
import challengeenums.ChallengeStatus;
import if_.ChallengeType;

/**
 * A reading challenge as its pages show it. Dates are epoch milliseconds; the target is both the
 * amount the patron set and the progress bar's maximum. A challenge is completed once its progress
 * reaches the target, and finished once completed or past its end date.
 */
public class Challenge implements Parcelable {

    private final int id;
    private final String title;
    private final ChallengeType type;
    private final ChallengeTimeUnit timeUnit;
    private final int target;
    private final int progress;
    private final long startDate;
    private final long endDate;
    private final boolean createdByAdmin;

    public Challenge(int id, String title, ChallengeType type, ChallengeTimeUnit timeUnit, int target, int progress,
                     long startDate, long endDate, boolean createdByAdmin) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.timeUnit = timeUnit;
        this.target = target;
        this.progress = progress;
        this.startDate = startDate;
        this.endDate = endDate;
        this.createdByAdmin = createdByAdmin;
    }

    public int getId() { return id; }

    public String getTitle() { return title; }

    public String getName() { return title; }

    public ChallengeType getType() { return type; }

    public ChallengeTimeUnit getTimeUnit() { return timeUnit; }

    public int getTarget() { return target; }

    public int getAmount() { return target; }

    public int getProgress() { return progress; }

    public int getProgressMax() { return target; }

    public long getStartDate() { return startDate; }

    public long getEndDate() { return endDate; }

    public boolean isCreatedByAdmin() { return createdByAdmin; }

    /**
     * Progress past the target still counts, so 12 of 10 is completed. A target of 0 with progress
     * 0 is also completed.
     */
    public boolean isCompleted() { return progress >= target; }

    public ChallengeStatus getStatus() {
        // A challenge whose endDate equals the current millisecond is already FINISHED. The result
        // can change between two calls as time passes.
        return isCompleted() || endDate <= System.currentTimeMillis() ? ChallengeStatus.FINISHED : ChallengeStatus.ACTIVE;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        // Enums are sent by name and rebuilt with valueOf. type and timeUnit must not be null
        // here, since name() is called on them.
        dest.writeString(type.name());
        dest.writeString(timeUnit.name());
        dest.writeInt(target);
        dest.writeInt(progress);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        // The boolean is written as 1 or 0 and read back with == 1.
        dest.writeInt(createdByAdmin ? 1 : 0);
    }

    public static final Creator<Challenge> CREATOR = new Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the reads follow the write order: id,
            // title, type, timeUnit, target, progress, startDate, endDate, createdByAdmin. An enum
            // name that matches no constant makes valueOf throw.
            return new Challenge(source.readInt(), source.readString(), ChallengeType.valueOf(source.readString()),
                    ChallengeTimeUnit.valueOf(source.readString()), source.readInt(), source.readInt(),
                    source.readLong(), source.readLong(), source.readInt() == 1);
        }

        @Override
        public Challenge[] newArray(int size) { return new Challenge[size]; }
    };
}
