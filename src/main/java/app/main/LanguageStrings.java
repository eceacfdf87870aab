package app.main;

/**
 * The texts of the anti-theft lock screen and its reports. Each array holds one text per language, indexed by
 * BkavApplication.languageIndex: English, Vietnamese, English, Thai, Bengali, Korean, Arabic, Indonesian.
 */
public final class LanguageStrings {

    public static final String[] contactPhoneNumber = {
            "Contact the owner at: ", "Liên hệ chủ máy theo số: ", "Contact the owner at: ", "ติดต่อเจ้าของที่: ",
            "মালিকের সঙ্গে যোগাযোগ: ", "소유자 연락처: ", "اتصل بالمالك على: ", "Hubungi pemilik di: "
    };

    public static final String[] deactivateDeviceAdminNotification = {
            "Device administration of the app was turned off. ", "Quyền quản trị thiết bị của ứng dụng đã bị tắt. ", "Device administration of the app was turned off. ", "ปิดสิทธิ์ผู้ดูแลอุปกรณ์ของแอปแล้ว ",
            "অ্যাপের ডিভাইস প্রশাসন বন্ধ করা হয়েছে। ", "앱의 기기 관리자 권한이 해제되었습니다. ", "تم إيقاف صلاحية مسؤول الجهاز للتطبيق. ", "Admin perangkat aplikasi telah dinonaktifkan. "
    };

    public static final String[] enterPassword = {
            "Enter the password to unlock", "Nhập mật khẩu để mở khóa", "Enter the password to unlock", "ป้อนรหัสผ่านเพื่อปลดล็อก",
            "আনলক করতে পাসওয়ার্ড লিখুন", "잠금을 해제하려면 비밀번호를 입력하십시오", "أدخل كلمة المرور لإلغاء القفل", "Masukkan kata sandi untuk membuka kunci"
    };

    public static final String[] incorrectPasswordReport = {
            "A wrong password was entered on the locked phone.", "Đã nhập sai mật khẩu trên máy bị khóa.", "A wrong password was entered on the locked phone.", "มีการป้อนรหัสผ่านผิดบนโทรศัพท์ที่ล็อก",
            "লক করা ফোনে ভুল পাসওয়ার্ড দেওয়া হয়েছে।", "잠긴 휴대폰에 잘못된 비밀번호가 입력되었습니다.", "تم إدخال كلمة مرور خاطئة على الهاتف المقفل.", "Kata sandi salah dimasukkan di ponsel yang terkunci."
    };

    public static final String[] lockedReport = {
            "The phone has been locked.", "Máy đã bị khóa.", "The phone has been locked.", "ล็อกโทรศัพท์แล้ว",
            "ফোনটি লক করা হয়েছে।", "휴대폰이 잠겼습니다.", "تم قفل الهاتف.", "Ponsel telah dikunci."
    };

    public static final String[] unlock = {
            "Unlock", "Mở khóa", "Unlock", "ปลดล็อก",
            "আনলক", "잠금 해제", "إلغاء القفل", "Buka kunci"
    };

    public static final String[] unlockNotification = {
            "This phone was locked by its owner. ", "Máy đã bị chủ máy khóa. ", "This phone was locked by its owner. ", "โทรศัพท์เครื่องนี้ถูกเจ้าของล็อกไว้ ",
            "ফোনটি এর মালিক লক করেছেন। ", "이 휴대폰은 소유자가 잠갔습니다. ", "قام مالك هذا الهاتف بقفله. ", "Ponsel ini dikunci oleh pemiliknya. "
    };

    public static final String[] wrongPassword = {
            "Wrong password", "Sai mật khẩu", "Wrong password", "รหัสผ่านไม่ถูกต้อง",
            "ভুল পাসওয়ার্ড", "비밀번호가 틀렸습니다", "كلمة مرور خاطئة", "Kata sandi salah"
    };

    private LanguageStrings() {
    }
}
