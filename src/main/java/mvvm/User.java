/*
 * Observable data-binding model with a name, a head image string and an age. Each getter is
 * @Bindable, which gives the generated BR class the ids that the setters pass to
 * notifyPropertyChanged.
 */
package mvvm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.pelrorio.giftbox.BR;

/**
 * mvvm 示例的用户。Every setter notifies its BR id, so a bound layout refreshes that field alone.
 */
public class User extends BaseObservable {

    private String name;
    private String headimg;
    private int age;

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Notifies even when the value is unchanged.
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
        notifyPropertyChanged(BR.headimg);
    }

    @Bindable
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
        notifyPropertyChanged(BR.age);
    }
}
