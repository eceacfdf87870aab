package app.main;

/**
 * More texts of the main screen: help and account dialogs. Each array holds one text per language, indexed by
 * BkavApplication.languageIndex: English, Vietnamese, English, Thai, Bengali, Korean, Arabic, Indonesian.
 */
public final class LocalizedStrings2 {

    public static final String[] actionOneHelp = {
            "Block calls and messages from the numbers you choose.", "Chặn cuộc gọi và tin nhắn từ các số bạn chọn.", "Block calls and messages from the numbers you choose.", "บล็อกสายและข้อความจากหมายเลขที่คุณเลือก",
            "আপনার বাছাই করা নম্বরের কল ও বার্তা ব্লক করুন।", "선택한 번호의 전화와 메시지를 차단합니다.", "احظر المكالمات والرسائل من الأرقام التي تختارها.", "Blokir panggilan dan pesan dari nomor yang Anda pilih."
    };

    public static final String[] actionThreeHelp = {
            "Block messages that contain the words you choose.", "Chặn tin nhắn có chứa từ khóa bạn chọn.", "Block messages that contain the words you choose.", "บล็อกข้อความที่มีคำที่คุณเลือก",
            "আপনার বাছাই করা শব্দযুক্ত বার্তা ব্লক করুন।", "선택한 단어가 들어 있는 메시지를 차단합니다.", "احظر الرسائل التي تحتوي على الكلمات التي تختارها.", "Blokir pesan yang berisi kata yang Anda pilih."
    };

    public static final String[] actionTwoHelp = {
            "Numbers in the whitelist are never blocked.", "Các số trong danh sách trắng không bao giờ bị chặn.", "Numbers in the whitelist are never blocked.", "หมายเลขในบัญชีขาวจะไม่ถูกบล็อก",
            "সাদা তালিকার নম্বর কখনো ব্লক হয় না।", "허용 목록의 번호는 차단되지 않습니다.", "لا يتم حظر الأرقام في القائمة البيضاء أبدًا.", "Nomor di daftar putih tidak pernah diblokir."
    };

    public static final String[] addSecondPhoneTitle = {
            "Add a trusted number", "Thêm số tin cậy", "Add a trusted number", "เพิ่มหมายเลขที่เชื่อถือได้",
            "বিশ্বস্ত নম্বর যোগ করুন", "신뢰 번호 추가", "إضافة رقم موثوق", "Tambah nomor tepercaya"
    };

    public static final String[] changeSecondPhoneTitle = {
            "Change the trusted number", "Đổi số tin cậy", "Change the trusted number", "เปลี่ยนหมายเลขที่เชื่อถือได้",
            "বিশ্বস্ত নম্বর পরিবর্তন করুন", "신뢰 번호 변경", "تغيير الرقم الموثوق", "Ubah nomor tepercaya"
    };

    public static final String[] emailDialogTitle = {
            "Change e-mail", "Đổi e-mail", "Change e-mail", "เปลี่ยนอีเมล",
            "ই-মেইল পরিবর্তন", "이메일 변경", "تغيير البريد الإلكتروني", "Ubah e-mail"
    };

    public static final String[] helpTitle = {
            "Help", "Trợ giúp", "Help", "ความช่วยเหลือ",
            "সাহায্য", "도움말", "مساعدة", "Bantuan"
    };

    public static final String[] loginRequiredMessage = {
            "Please log in to your account first.", "Vui lòng đăng nhập tài khoản trước.", "Please log in to your account first.", "โปรดเข้าสู่ระบบบัญชีก่อน",
            "প্রথমে আপনার অ্যাকাউন্টে লগ ইন করুন।", "먼저 계정에 로그인하십시오.", "يرجى تسجيل الدخول إلى حسابك أولًا.", "Silakan masuk ke akun Anda terlebih dahulu."
    };

    public static final String[] neutralButtonLabel = {
            "Contacts", "Danh bạ", "Contacts", "รายชื่อติดต่อ",
            "পরিচিতি", "연락처", "جهات الاتصال", "Kontak"
    };

    public static final String[] noItemsMessage = {
            "There is nothing to show.", "Không có mục nào.", "There is nothing to show.", "ไม่มีรายการที่จะแสดง",
            "দেখানোর মতো কিছু নেই।", "표시할 항목이 없습니다.", "لا يوجد ما يُعرض.", "Tidak ada yang ditampilkan."
    };

    public static final String[] timeSuffix = {
            "(hh:mm)", "(giờ:phút)", "(hh:mm)", "(ชม.:นาที)",
            "(ঘণ্টা:মিনিট)", "(시:분)", "(س:د)", "(jj:mm)"
    };

    private LocalizedStrings2() {
    }
}
